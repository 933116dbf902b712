/*
 * Carries a response made of msg, msgcode and a ResultBean, where the result holds two lists of
 * BigConractListBean rows plus one opinion string. Data goes in only through setters and comes out
 * through getters. Nothing here parses, validates or derives any value, so each field stays null
 * (or false for the one boolean) until it is set. The nested classes are static and Serializable,
 * so a whole instance, lists included, can be serialized without an outer object, as long as the
 * List objects stored in it are serializable too.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The class declares no serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written under the earlier shape then
 * fail to deserialize.
 */
public class BigContractEntity implements Serializable {

    /**
     * msg and msgcode are stored exactly as given. Nothing in this class reads or compares them,
     * so any check on their values belongs to the caller.
     */
    private String msg;
    private String msgcode;
    /**
     * This stays null until setResult is called, so a caller reading
     * getResult().getBigConractList() must check both levels for null.
     */
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Because it is static, it can be built and deserialized on its own, without an enclosing
     * BigContractEntity. It must stay Serializable, or serializing an outer object whose result is
     * non-null fails.
     */
    public static class ResultBean implements Serializable {

        /**
         * bigConractList and recordList share an element type but are separate references, so
         * filling one never fills the other. The setters keep the caller's own list object, so
         * later changes to that list show through the getters.
         */
        private List<BigConractListBean> bigConractList;

        private List<BigConractListBean> recordList;
        /**
         * 审批意见
         */

        private String opinion;


        /**
         * Returns the stored reference, or null if setRecordList was never called, so an empty
         * list and an unset list are not the same state here.
         */
        public List<BigConractListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<BigConractListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * opinion belongs to the whole result and is independent of each row's check_opinion.
         * Setting one never touches the other.
         */
        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public List<BigConractListBean> getBigConractList() {
            return bigConractList;
        }

        public void setBigConractList(List<BigConractListBean> bigConractList) {
            this.bigConractList = bigConractList;
        }

        /**
         * One row of either list. Every value except clickBle is a String, including those named
         * for prices, weights, amounts and dates, so any arithmetic, comparison or date handling
         * must parse them in the caller and cope with null.
         */
        public static class BigConractListBean implements Serializable {
            private String big_contract_type;

            private String big_contract_no;
            private String contract_all_weight;
            private String notes;
            private String price;
            private String grouping_cd;
            private String current_node;
            private String contract_weight;
            private String special_line;
            private String acceptance_price;
            private String seller_grouping_name;
            /**
             * This is a primitive boolean, so it reads false until setClickBle(true) is called,
             * while the String fields read null when unset.
             */
            private boolean clickBle;
            /**
             * isGono, isFinish, isReturn and isCancle are Strings, not booleans. Their getters are
             * getIsGono and so on, so under JavaBeans naming the property names keep the is
             * prefix, and callers must compare the text themselves.
             */
            private String isGono;
            private String isFinish;
            private String agent_user_cd;
            private String grouping_name;
            private String arrive_station;
            private String user_cd;
            private String trans_type;
            private String accept_group;
            private String isReturn;
            private String trans_settle_type;
            private String status;
            private String agent_user;
            /**
             * beginDate and deadTime hold text with no format enforced, so ordering or comparing
             * them needs parsing in the caller.
             */
            private String beginDate;
            private String contract_amount;
            private String accpet_address;
            private String user_name;
            private String plan_weight_template;
            private String pay_mode_name;
            private String accpet_type;
            private String isCancle;
            /**
             * createTime and create_time are two unrelated fields with separate accessors. Setting
             * one leaves the other null, so code must read whichever one was filled.
             */
            private String createTime;
            private String deadTime;

            private String create_username;// 发起人姓名
            private String create_time;// 创建时间
            private String contract_result;
            private String check_opinion;

            public String getCheck_opinion() {
                return check_opinion;
            }

            public void setCheck_opinion(String check_opinion) {
                this.check_opinion = check_opinion;
            }

            /**
             * The accessors keep the underscores, so JavaBeans decapitalizing turns
             * getBig_contract_no into the property big_contract_no. Renaming a field or accessor
             * renames that property for anything that binds by name.
             */
            public String getBig_contract_no() {
                return big_contract_no;
            }

            public void setBig_contract_no(String big_contract_no) {
                this.big_contract_no = big_contract_no;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getContract_weight() {
                return contract_weight;
            }

            public void setContract_weight(String contract_weight) {
                this.contract_weight = contract_weight;
            }

            public String getPay_mode_name() {
                return pay_mode_name;
            }

            public void setPay_mode_name(String pay_mode_name) {
                this.pay_mode_name = pay_mode_name;
            }

            public String getGrouping_cd() {
                return grouping_cd;
            }

            public void setGrouping_cd(String grouping_cd) {
                this.grouping_cd = grouping_cd;
            }

            public String getGrouping_name() {
                return grouping_name;
            }

            public void setGrouping_name(String grouping_name) {
                this.grouping_name = grouping_name;
            }

            public String getDeadTime() {
                return deadTime;
            }

            public void setDeadTime(String deadTime) {
                this.deadTime = deadTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getContract_all_weight() {
                return contract_all_weight;
            }

            public void setContract_all_weight(String contract_all_weight) {
                this.contract_all_weight = contract_all_weight;
            }

            public String getBig_contract_type() {
                return big_contract_type;
            }

            public void setBig_contract_type(String big_contract_type) {
                this.big_contract_type = big_contract_type;
            }

            public String getAgent_user() {
                return agent_user;
            }

            public void setAgent_user(String agent_user) {
                this.agent_user = agent_user;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getTrans_settle_type() {
                return trans_settle_type;
            }

            public void setTrans_settle_type(String trans_settle_type) {
                this.trans_settle_type = trans_settle_type;
            }

            public String getTrans_type() {
                return trans_type;
            }

            public void setTrans_type(String trans_type) {
                this.trans_type = trans_type;
            }

            public String getContract_amount() {
                return contract_amount;
            }

            public void setContract_amount(String contract_amount) {
                this.contract_amount = contract_amount;
            }

            public String getAccept_group() {
                return accept_group;
            }

            public void setAccept_group(String accept_group) {
                this.accept_group = accept_group;
            }

            public String getArrive_station() {
                return arrive_station;
            }

            public void setArrive_station(String arrive_station) {
                this.arrive_station = arrive_station;
            }

            public String getSpecial_line() {
                return special_line;
            }

            public void setSpecial_line(String special_line) {
                this.special_line = special_line;
            }

            public String getAccpet_address() {
                return accpet_address;
            }

            public void setAccpet_address(String accpet_address) {
                this.accpet_address = accpet_address;
            }

            public String getPlan_weight_template() {
                return plan_weight_template;
            }

            public void setPlan_weight_template(String plan_weight_template) {
                this.plan_weight_template = plan_weight_template;
            }

            public String getAgent_user_cd() {
                return agent_user_cd;
            }

            public void setAgent_user_cd(String agent_user_cd) {
                this.agent_user_cd = agent_user_cd;
            }

            public String getAcceptance_price() {
                return acceptance_price;
            }

            public void setAcceptance_price(String acceptance_price) {
                this.acceptance_price = acceptance_price;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getIsReturn() {
                return isReturn;
            }

            public void setIsReturn(String isReturn) {
                this.isReturn = isReturn;
            }

            public String getIsCancle() {
                return isCancle;
            }

            public void setIsCancle(String isCancle) {
                this.isCancle = isCancle;
            }

            public String getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(String isFinish) {
                this.isFinish = isFinish;
            }

            public String getIsGono() {
                return isGono;
            }

            public void setIsGono(String isGono) {
                this.isGono = isGono;
            }

            public String getAccpet_type() {
                return accpet_type;
            }

            public void setAccpet_type(String accpet_type) {
                this.accpet_type = accpet_type;
            }

            public String getSeller_grouping_name() {
                return seller_grouping_name;
            }

            public void setSeller_grouping_name(String seller_grouping_name) {
                this.seller_grouping_name = seller_grouping_name;
            }

            public String getCurrent_node() {
                return current_node;
            }

            public void setCurrent_node(String current_node) {
                this.current_node = current_node;
            }

            public String getUser_cd() {
                return user_cd;
            }

            public void setUser_cd(String user_cd) {
                this.user_cd = user_cd;
            }

            /**
             * The boolean getter uses the is prefix: dropping "is" from isClickBle leaves
             * ClickBle, and decapitalizing gives the property name clickBle.
             */
            public boolean isClickBle() {
                return clickBle;
            }

            public void setClickBle(boolean clickBle) {
                this.clickBle = clickBle;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_username() {
                return create_username;
            }

            public void setCreate_username(String create_username) {
                this.create_username = create_username;
            }

            /**
             * contract_result is free text with no link to status or current_node, and nothing
             * here keeps those values consistent with each other.
             */
            public String getContract_result() {
                return contract_result;
            }

            public void setContract_result(String contract_result) {
                this.contract_result = contract_result;
            }
        }
    }
}
