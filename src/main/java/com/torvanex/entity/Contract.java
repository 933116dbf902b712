/*
 * Models a response made of a message text, a message code and a result that holds summary amounts
 * and weights plus a list of contract rows. Contract wraps ResultBean, which wraps a List of
 * ContractListBean. All three are Serializable plain beans with no logic, so the whole tree
 * serializes together. Every value is held as text and returned exactly as stored, including
 * amounts, prices, times and status flags. Reading a row goes through getResult, then
 * getContract_list, then an element, and any link in that chain is null if it was never set.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so any field change alters the
 * derived version id. Instances serialized before the change then fail to read back.
 */
public class Contract implements Serializable {

    private String msg;
    /**
     * This field is reached only through getCode and setCode, and no getMsgcode or setMsgcode
     * exists. Bean-style property lookup therefore sees it as code, not msgcode.
     */
    private String msgcode;

    /**
     * Stays null until setResult is called, so callers must check it before reaching the totals or
     * the contract list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns the msgcode field, whatever text it holds, or null if it was never set.
     */
    public String getCode() {
        return msgcode;
    }

    public void setCode(String msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing Contract. It can be
     * created on its own, and serializing it does not pull in an outer instance.
     */
    public static class ResultBean implements Serializable {
        /**
         * These totals are stored, not derived. Nothing here sums contract_list, so they can
         * differ from the sum of the rows if the sender supplies different figures.
         */
        private String total_amount;
        /**
         * The bill weight and the total weight are two independent fields. Setting one leaves the
         * other unchanged.
         */
        private String bill_weight;
        private String total_weight;

        /**
         * The list is null until set. It may also be empty, in which case the totals above still
         * hold whatever was stored.
         */
        private List<ContractListBean> contract_list;

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getBill_weight() {
            return bill_weight;
        }

        public void setBill_weight(String bill_weight) {
            this.bill_weight = bill_weight;
        }

        public String getTotal_weight() {
            return total_weight;
        }

        public void setTotal_weight(String total_weight) {
            this.total_weight = total_weight;
        }

        /**
         * Returns the same List object that was stored. A caller that adds or removes rows through
         * it changes this result.
         */
        public List<ContractListBean> getContract_list() {
            return contract_list;
        }

        public void setContract_list(List<ContractListBean> contract_list) {
            this.contract_list = contract_list;
        }

        /**
         * Each instance describes one contract. It is static, so it can be built without a
         * ResultBean and serialized on its own.
         */
        public static class ContractListBean implements Serializable {
            private String contract_no;
            /**
             * 是否只有一个发票
             */
            private String one_invoice;
            private String item_name;
            private String item_length;
            /**
             * This is a text flag, not a boolean. Callers decide payability by comparing the
             * string and must handle null.
             */
            private String can_pay;//是否可以支付

            /**
             * This amount, contract_amount and product_money are three separate fields. None is
             * derived from another, so a change to one leaves the others unchanged.
             */
            private String amount;//交易合同总金额

            /**
             * The limit is text, so any numeric or yes/no meaning has to be parsed by the caller.
             */
            private String batch_limit;//分批限制

            /**
             * The payment mode is stored as plain text, with no enum or check limiting it to known
             * modes.
             */
            private String pay_mode;//支付方式

            /**
             * This description is stored separately from one_invoice. Nothing keeps the two in
             * step when either is set.
             */
            private String one_invoice_desc;
            private String category_name;
            private String item_model;
            private String item_producing_area;
            private String item_texture;
            private String end_type;


            /**
             * The contract-level app_cd is independent of any company code held elsewhere in the
             * response.
             */
            private String app_cd;
            private String prodclass;


            private String contract_type;//交易商合同
            /**
             * Both times are plain text. Parsing, format and time zone are left to whoever reads
             * them, and comparing them as strings orders them correctly only if they share one
             * format.
             */
            private String last_payment_time;//最晚支付时间
            /**
             * The unit price is text, and nothing here multiplies it by a quantity to produce
             * amount or product_money.
             */
            private String sale_price;//单价
            private String create_time;//创建时间
            private String oriented;//取向信息、面向信息
            private String sell_company_name;//出卖方公司名
            private String seller_grouping_name;//出卖方组名
            private String seller_linkman;//出卖方联系人
            private String seller_linkman_mobile;//出卖方联系人电话
            private String grouping_name;//交易商组名
            private String contract_info;//合同信息
            private String warehouse_name;//仓库名
            private String destination;//目的地
            private String consignee_name;//收货人
            private String consignee_telephone;//收货人电话
            private String agaminBuy;
            private String tidan_info;//提单信息
            /**
             * This field, total_trans_amount, transpricess and totaltransprice are four separate
             * transport-cost fields. None is computed from the others.
             */
            private String bl_trans_amount;
            private String delivery_way;//运送方式
            private String frame_contract_no;//框架合同号
            private String total_trans_amount;// 总运输费用
            private  String erp_order_no;//订单号
            /**
             * The status code here and contract_status are separate fields. Setting one does not
             * update the other, so readers should choose one and use it consistently.
             */
            private String contract_status_code;//合同状态
            private String pallet_name;
            private String transpricess;
            private String totaltransprice;//总运费
            /**
             * Product money is stored as given and is not combined with any freight field to form
             * a total.
             */
            private String product_money;//产品金额


            public String getAgaminBuy() {
                return agaminBuy;
            }

            public void setAgaminBuy(String agaminBuy) {
                this.agaminBuy = agaminBuy;
            }

            public String getProduct_money() {
                return product_money;
            }

            public void setProduct_money(String product_money) {
                this.product_money = product_money;
            }

            public String getBatch_limit() {
                return batch_limit;
            }

            public void setBatch_limit(String batch_limit) {
                this.batch_limit = batch_limit;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getLast_payment_time() {
                return last_payment_time;
            }

            public void setLast_payment_time(String last_payment_time) {
                this.last_payment_time = last_payment_time;
            }

            /**
             * Accessors may appear above their field's declaration. Field order in the class body
             * has no effect on how these getters and setters behave.
             */
            public String getLayout_no() {
                return layout_no;
            }

            public void setLayout_no(String layout_no) {
                this.layout_no = layout_no;
            }

            private String layout_no;

            public String getFrame_contract_no() {
                return frame_contract_no;
            }

            public void setFrame_contract_no(String frame_contract_no) {
                this.frame_contract_no = frame_contract_no;
            }

            public String getOne_invoice() {
                return one_invoice;
            }

            public void setOne_invoice(String one_invoice) {
                this.one_invoice = one_invoice;
            }

            public String getOne_invoice_desc() {
                return one_invoice_desc;
            }

            public void setOne_invoice_desc(String one_invoice_desc) {
                this.one_invoice_desc = one_invoice_desc;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public void setWarehouse_name(String warehouse_name) {
                this.warehouse_name = warehouse_name;
            }


            /**
             * This is the text status, paired only by name with contract_status_code. Each has its
             * own setter.
             */
            private String contract_status;//合同的状态

            public String getContract_status() {
                return contract_status;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public String getErp_order_no() {
                return erp_order_no;
            }

            public void setErp_order_no(String erp_order_no) {
                this.erp_order_no = erp_order_no;
            }

            public String getContract_status_code() {
                return contract_status_code;
            }

            public void setContract_status_code(String contract_status_code) {
                this.contract_status_code = contract_status_code;
            }

            public String getContract_no() {
                return contract_no;
            }

            public void setContract_no(String contract_no) {
                this.contract_no = contract_no;
            }

            public String getProdclass() {
                return prodclass;
            }

            public void setProdclass(String prodclass) {
                this.prodclass = prodclass;
            }

            public String getBl_trans_amount() {
                return bl_trans_amount;
            }

            public void setBl_trans_amount(String bl_trans_amount) {
                this.bl_trans_amount = bl_trans_amount;
            }

            public String getTotal_trans_amount() {
                return total_trans_amount;
            }

            public void setTotal_trans_amount(String total_trans_amount) {
                this.total_trans_amount = total_trans_amount;
            }

            public String getGrouping_name() {
                return grouping_name;
            }

            public void setGrouping_name(String grouping_name) {
                this.grouping_name = grouping_name;
            }

            public String getPallet_name() {
                return pallet_name;
            }

            public void setPallet_name(String pallet_name) {
                this.pallet_name = pallet_name;
            }

            public String getTranspricess() {
                return transpricess;
            }

            public void setTranspricess(String transpricess) {
                this.transpricess = transpricess;
            }

            public String getContract_type() {
                return contract_type;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public String getConsignee_name() {
                return consignee_name;
            }

            public void setConsignee_name(String consignee_name) {
                this.consignee_name = consignee_name;
            }

            public String getItem_producing_area() {
                return item_producing_area;
            }

            public void setItem_producing_area(String item_producing_area) {
                this.item_producing_area = item_producing_area;
            }

            public String getItem_model() {
                return item_model;
            }

            public void setItem_model(String item_model) {
                this.item_model = item_model;
            }

            public String getEnd_type() {
                return end_type;
            }

            public void setEnd_type(String end_type) {
                this.end_type = end_type;
            }

            public String getOriented() {
                return oriented;
            }

            public void setOriented(String oriented) {
                this.oriented = oriented;
            }

            public String getSeller_grouping_name() {
                return seller_grouping_name;
            }

            public void setSeller_grouping_name(String seller_grouping_name) {
                this.seller_grouping_name = seller_grouping_name;
            }

            public String getTidan_info() {
                return tidan_info;
            }

            public void setTidan_info(String tidan_info) {
                this.tidan_info = tidan_info;
            }

            public String getItem_texture() {
                return item_texture;
            }

            public void setItem_texture(String item_texture) {
                this.item_texture = item_texture;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getSeller_linkman() {
                return seller_linkman;
            }

            public void setSeller_linkman(String seller_linkman) {
                this.seller_linkman = seller_linkman;
            }

            /**
             * Stays null until setContract_preview is called, like every other field in this row.
             */
            private String contract_preview;

            public String getRemain_quantity() {
                return remain_quantity;
            }

            public void setRemain_quantity(String remain_quantity) {
                this.remain_quantity = remain_quantity;
            }

            /**
             * The remaining quantity is text and is not reduced by anything in this class.
             */
            private String remain_quantity;//剩余数量

            public String getTotaltransprice() {
                return totaltransprice;
            }

            public void setTotaltransprice(String totaltransprice) {
                this.totaltransprice = totaltransprice;
            }

            public String getDelivery_way() {
                return delivery_way;
            }

            public void setDelivery_way(String delivery_way) {
                this.delivery_way = delivery_way;
            }

            public String getSeller_linkman_mobile() {
                return seller_linkman_mobile;
            }

            public void setSeller_linkman_mobile(String seller_linkman_mobile) {
                this.seller_linkman_mobile = seller_linkman_mobile;
            }

            public String getSell_company_name() {
                return sell_company_name;
            }

            public void setSell_company_name(String sell_company_name) {
                this.sell_company_name = sell_company_name;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getConsignee_telephone() {
                return consignee_telephone;
            }

            public void setConsignee_telephone(String consignee_telephone) {
                this.consignee_telephone = consignee_telephone;
            }

            public String getApp_cd() {
                return app_cd;
            }

            public void setApp_cd(String app_cd) {
                this.app_cd = app_cd;
            }

            /**
             * Holds its own amount, independent of amount and product_money.
             */
            private String contract_amount;

            public String getContract_amount() {
                return contract_amount;
            }

            public void setContract_amount(String contract_amount) {
                this.contract_amount = contract_amount;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getContract_info() {
                return contract_info;
            }

            public void setContract_info(String contract_info) {
                this.contract_info = contract_info;
            }

            public String getItem_length() {
                return item_length;
            }

            public void setItem_length(String item_length) {
                this.item_length = item_length;
            }

            public String getCan_pay() {
                return can_pay;
            }

            public void setCan_pay(String can_pay) {
                this.can_pay = can_pay;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPay_mode() {
                return pay_mode;
            }

            public void setPay_mode(String pay_mode) {
                this.pay_mode = pay_mode;
            }

            /**
             * Returns the stored preview text unchanged, or null if it was never set.
             */
            public String getContract_preview() {
                return contract_preview;
            }

            public void setContract_preview(String contract_preview) {
                this.contract_preview = contract_preview;
            }

            /**
             * Returns the category name exactly as set. No lookup or mapping from a category code
             * happens here.
             */
            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
