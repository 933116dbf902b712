/*
 * Carries a contract lookup reply as plain mutable beans: an outer envelope with a message, a
 * message code and one ResultBean, which in turn holds contract header text and three lists, one
 * of ContractListBean rows and two of ListdetailBean line items. Every scalar value, including
 * amounts, weights, dates and flags, is a String, and no method parses, checks or derives
 * anything; each getter hands back its field and each setter overwrites it. Because the fields are
 * private, values get in through the setters or through reflective field access. Every field is
 * null until set, and no call order is required.
 */
package com.torvanex.entity;

import java.util.List;

/**
 * The class declares no constructor, so Java supplies a public no-argument one that leaves msg,
 * msgcode and result null; nothing overrides equals, hashCode or toString, so two envelopes with
 * identical content are unequal under equals unless they are the same object.
 */
public class ContractInfoEntity {

    /**
     * msg and msgcode are independent strings: setting one does not change or check the other, so
     * an empty msg next to a non-empty msgcode, or both null, is kept exactly as given.
     */
    private String msg;
    private String msgcode;
    /**
     * result starts null and stays null until setResult is called, so a chain such as
     * getResult().getList() throws NullPointerException on an envelope whose result was never
     * filled.
     */
    private ResultBean result;

    /**
     * Returns the same ResultBean instance that was stored, not a copy, so any setter called on
     * the returned object changes what this envelope holds.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the reference as passed, with no copy and no null check; the caller and this envelope
     * then share one ResultBean, and passing null clears the previous result.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built with new ContractInfoEntity.ResultBean() without any
     * envelope instance, through its implicit public no-argument constructor. The JavaBeans naming
     * rule turns getGrouping_name into property grouping_name and getSettleTerm into settleTerm,
     * so renaming either a field or its accessor changes the key that any field-based or
     * accessor-based binding would see.
     */
    public static class ResultBean {

        /**
         * 详情
         */
        private List<ListdetailBean> detailInfo;

        /**
         * dscontractno and contractno are stored separately; no code here copies, compares or
         * keeps one in step with the other, so either can be null while the other is set.
         */
        private String dscontractno;
        /**
         * 合同编号
         */
        private String contractno;
        /**
         * 合同版本号
         */
        private String contractver;

        /**
         * grouping_name here is its own field; the ContractListBean rows carry a field of the same
         * name that is never filled from or compared with this one.
         */
        private String grouping_name;

        private String category_name;
        /**
         * transway, company_name, invpostno and lgsettlemode accept any text, including empty
         * strings, because the setters below only assign.
         */
        private String transway;
        private String company_name;
        private String invpostno;
        private String lgsettlemode;
        /**
         * settleTerm and detailInfo are camelCase while their neighbours use underscores; the bean
         * property names follow the accessors exactly, so settleTerm and settlement_rules are
         * distinct keys holding unrelated values.
         */
        private String settleTerm;

        private String settlement_rules;

        public String getContractver() {
            return contractver;
        }

        public void setContractver(String contractver) {
            this.contractver = contractver;
        }

        /**
         * Returns the live list held in detailInfo, or null if setDetailInfo was never called;
         * adding or removing through the returned list changes this bean. detailInfo and
         * listdetail hold the same element type but are separate fields, so filling one leaves the
         * other null.
         */
        public List<ListdetailBean> getDetailInfo() {
            return detailInfo;
        }

        /**
         * Keeps the caller's list itself, so later edits to that list by the caller show up here;
         * no defensive copy, null check or duplicate filtering takes place.
         */
        public void setDetailInfo(List<ListdetailBean> detailInfo) {
            this.detailInfo = detailInfo;
        }

        public String getDscontractno() {
            return dscontractno;
        }

        public void setDscontractno(String dscontractno) {
            this.dscontractno = dscontractno;
        }

        public String getContractno() {
            return contractno;
        }

        public void setContractno(String contractno) {
            this.contractno = contractno;
        }

        public String getGrouping_name() {
            return grouping_name;
        }

        public void setGrouping_name(String grouping_name) {
            this.grouping_name = grouping_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getTransway() {
            return transway;
        }

        public void setTransway(String transway) {
            this.transway = transway;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getInvpostno() {
            return invpostno;
        }

        public void setInvpostno(String invpostno) {
            this.invpostno = invpostno;
        }

        public String getLgsettlemode() {
            return lgsettlemode;
        }

        public void setLgsettlemode(String lgsettlemode) {
            this.lgsettlemode = lgsettlemode;
        }

        public String getSettleTerm() {
            return settleTerm;
        }

        public void setSettleTerm(String settleTerm) {
            this.settleTerm = settleTerm;
        }

        public String getSettlement_rules() {
            return settlement_rules;
        }

        public void setSettlement_rules(String settlement_rules) {
            this.settlement_rules = settlement_rules;
        }

        /**
         * Returns the ContractListBean list as stored, or null when unset; an empty list and a
         * null list are different states here, so callers that iterate should test for null first.
         */
        public List<ContractListBean> getList() {
            return list;
        }

        public void setList(List<ContractListBean> list) {
            this.list = list;
        }

        /**
         * Same sharing rule as getDetailInfo: the returned listdetail is the stored reference, and
         * its contents are independent of detailInfo even though both hold ListdetailBean.
         */
        public List<ListdetailBean> getListdetail() {
            return listdetail;
        }

        public void setListdetail(List<ListdetailBean> listdetail) {
            this.listdetail = listdetail;
        }

        /**
         * list and listdetail are declared after their accessors; their position in the class body
         * has no effect because neither has an initializer, so both start null.
         */
        private List<ContractListBean> list;
        private List<ListdetailBean> listdetail;

        /**
         * One ContractListBean per contract row, again with only String fields, an implicit
         * no-argument constructor and accessors that just assign or return; static nesting lets it
         * be created without a ResultBean.
         */
        public static class ContractListBean {

            /**
             * one_invoice, pay_mode, delivery_way and the other descriptive fields are free text;
             * nothing restricts them to a fixed set of codes.
             */
            private String one_invoice;
            private String user_name;
            private String production_mode;
            private String area_info;
            private String pay_mode;
            private String delivery_way;
            /**
             * 合同编号
             */
            private String contract_no;
            /**
             * ERP单号
             */
            private String erp_order_no;
            private String layout_no;
            /**
             * 销售单位
             */
            private String sell_company_name;
            private String end_type;
            private String areano;
            private String car_type;

            private String ywy;
            private String ywyxsqu;
            /**
             * contract_status is a String rather than an enum, so any value, including one no
             * caller expects, is stored and returned unchanged.
             */
            private String contract_status;
            /**
             * grouping_name and seller_grouping_name are two separate values; neither setter
             * touches the other, and neither is linked to ResultBean's grouping_name.
             */
            private String grouping_name;
            private String seller_grouping_name;
            /**
             * 创建时间
             */
            private String create_time;
            /**
             * 合同金额
             */
            private String contract_amount;
            /**
             * 合同重量
             */
            private String contract_weight;
            //已开票金额
            private String done_bill_amount;
            //待开票金额
            private String undo_bill_amount;
            //实际重量
            private String total_actual_weight;
            /**
             * totaltransprice is set on its own; nothing here sums trans_price across
             * ListdetailBean entries to produce it, so the two can disagree.
             */
            private String totaltransprice;

            /**
             * The accessors for total_bl_quantity come before the field they use; as with every
             * field in this file, the value is null until set.
             */
            public String getTotal_bl_quantity() {
                return total_bl_quantity;
            }

            public void setTotal_bl_quantity(String total_bl_quantity) {
                this.total_bl_quantity = total_bl_quantity;
            }

            //提单数量
            private String total_bl_quantity;

            public String getOne_invoice() {
                return one_invoice;
            }

            public void setOne_invoice(String one_invoice) {
                this.one_invoice = one_invoice;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getProduction_mode() {
                return production_mode;
            }

            public void setProduction_mode(String production_mode) {
                this.production_mode = production_mode;
            }

            public String getArea_info() {
                return area_info;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }

            public String getPay_mode() {
                return pay_mode;
            }

            public void setPay_mode(String pay_mode) {
                this.pay_mode = pay_mode;
            }

            public String getDelivery_way() {
                return delivery_way;
            }

            public void setDelivery_way(String delivery_way) {
                this.delivery_way = delivery_way;
            }

            public String getContract_no() {
                return contract_no;
            }

            public void setContract_no(String contract_no) {
                this.contract_no = contract_no;
            }

            public String getErp_order_no() {
                return erp_order_no;
            }

            public void setErp_order_no(String erp_order_no) {
                this.erp_order_no = erp_order_no;
            }

            public String getLayout_no() {
                return layout_no;
            }

            public void setLayout_no(String layout_no) {
                this.layout_no = layout_no;
            }

            public String getSell_company_name() {
                return sell_company_name;
            }

            public void setSell_company_name(String sell_company_name) {
                this.sell_company_name = sell_company_name;
            }

            public String getEnd_type() {
                return end_type;
            }

            public void setEnd_type(String end_type) {
                this.end_type = end_type;
            }

            public String getAreano() {
                return areano;
            }

            public void setAreano(String areano) {
                this.areano = areano;
            }

            public String getCar_type() {
                return car_type;
            }

            public void setCar_type(String car_type) {
                this.car_type = car_type;
            }

            public String getYwy() {
                return ywy;
            }

            public void setYwy(String ywy) {
                this.ywy = ywy;
            }

            public String getYwyxsqu() {
                return ywyxsqu;
            }

            public void setYwyxsqu(String ywyxsqu) {
                this.ywyxsqu = ywyxsqu;
            }

            public String getContract_status() {
                return contract_status;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public String getGrouping_name() {
                return grouping_name;
            }

            public void setGrouping_name(String grouping_name) {
                this.grouping_name = grouping_name;
            }

            public String getSeller_grouping_name() {
                return seller_grouping_name;
            }

            public void setSeller_grouping_name(String seller_grouping_name) {
                this.seller_grouping_name = seller_grouping_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * The amount comes back as the exact text stored, so "1200.00" and "1200" stay
             * distinct under String.equals, and callers must parse before any arithmetic or
             * numeric comparison.
             */
            public String getContract_amount() {
                return contract_amount;
            }

            public void setContract_amount(String contract_amount) {
                this.contract_amount = contract_amount;
            }

            public String getContract_weight() {
                return contract_weight;
            }

            public void setContract_weight(String contract_weight) {
                this.contract_weight = contract_weight;
            }

            /**
             * done_bill_amount and undo_bill_amount are stored independently; the class never
             * computes one from the other or from contract_amount, so no total is guaranteed to
             * balance.
             */
            public String getDone_bill_amount() {
                return done_bill_amount;
            }

            public void setDone_bill_amount(String done_bill_amount) {
                this.done_bill_amount = done_bill_amount;
            }

            public String getUndo_bill_amount() {
                return undo_bill_amount;
            }

            public void setUndo_bill_amount(String undo_bill_amount) {
                this.undo_bill_amount = undo_bill_amount;
            }

            /**
             * total_actual_weight and contract_weight are unrelated fields here; a difference
             * between them is neither detected nor reconciled.
             */
            public String getTotal_actual_weight() {
                return total_actual_weight;
            }

            public void setTotal_actual_weight(String total_actual_weight) {
                this.total_actual_weight = total_actual_weight;
            }

            public String getTotaltransprice() {
                return totaltransprice;
            }

            public void setTotaltransprice(String totaltransprice) {
                this.totaltransprice = totaltransprice;
            }
        }

        /**
         * One ListdetailBean per line item, the element type of both detailInfo and listdetail;
         * fields and accessors are interleaved rather than grouped, but each accessor pair still
         * reads and writes exactly one field whose name matches it.
         */
        public static class ListdetailBean {

            /**
             * 型号
             */
            private String item_model;
            /**
             * spec is declared here while its accessors sit much further down; spec, sizeMsg and
             * sizemsg are three separate texts with no shared storage.
             */
            private String spec;

            private String item_texture;
            private String item_producing_area;
            /**
             * item_separable is held as text rather than a boolean, so no conversion or validation
             * of its value happens in this class.
             */
            private String item_separable;
            /**
             * item_weight is one of several weight fields in this bean, alongside
             * bl_item_actual_weight, item_total_weight, piecewgt, orderwgt and realweight; each
             * has its own storage and none is derived from another.
             */
            private String item_weight;
            private String record_user_cd;
            private String record_date;
            /**
             * sale_price, base_price, item_price, prodprice, trans_price and discount are likewise
             * independent strings; no price, discount or total is calculated inside this bean.
             */
            private String sale_price;
            /**
             * id is text, so "7" and "07" are different ids under String.equals.
             */
            private String id;
            private String base_price;
            private String jsxy_file_name;
            private String bl_item_quantity;
            private String bl_item_actual_weight;
            private String erpproductinfo_cd;
            /**
             * This category_name is separate from ResultBean's field of the same name, and
             * category_cd further down is not derived from either.
             */
            private String category_name;
            /**
             * 生产模式
             */

            private String production_mode;

            public String getPiecewgt() {
                return piecewgt;
            }

            public void setPiecewgt(String piecewgt) {
                this.piecewgt = piecewgt;
            }

            private String piecewgt;

            /**
             * beginlocno_str and beginlocno are two fields with two accessor pairs; setting
             * beginlocno_str leaves beginlocno untouched, and the same holds for endlocno_str and
             * endlocno.
             */
            public String getBeginlocno_str() {
                return beginlocno_str;
            }

            public void setBeginlocno_str(String beginlocno_str) {
                this.beginlocno_str = beginlocno_str;
            }

            public String getEndlocno_str() {
                return endlocno_str;
            }

            public void setEndlocno_str(String endlocno_str) {
                this.endlocno_str = endlocno_str;
            }

            private  String  beginlocno_str;
            private  String  endlocno_str;
            /**
             * getSizeMsg reads sizeMsg, while getSizemsg further down reads the separate field
             * sizemsg; their bean property names, sizeMsg and sizemsg, differ only by case, so
             * each can hold a different value or be null on its own.
             */
            public String getSizeMsg() {
                return sizeMsg;
            }

            public void setSizeMsg(String sizeMsg) {
                this.sizeMsg = sizeMsg;
            }

            private String sizeMsg;

            /**
             * product_money is stored as given; it is not computed from a price times a quantity
             * or weight.
             */
            public String getProduct_money() {
                return product_money;
            }

            public void setProduct_money(String product_money) {
                this.product_money = product_money;
            }

            private String product_money;

            public String getBeginlocno() {
                return beginlocno;
            }

            public void setBeginlocno(String beginlocno) {
                this.beginlocno = beginlocno;
            }

            public String getEndlocno() {
                return endlocno;
            }

            public void setEndlocno(String endlocno) {
                this.endlocno = endlocno;
            }

            private  String beginlocno;
            private String endlocno;

            public String getProdprice() {
                return prodprice;
            }

            public void setProdprice(String prodprice) {
                this.prodprice = prodprice;
            }

            private String prodprice;
            /**
             * orderwgt and orderqty are free text like the rest; no unit, sign or number format is
             * enforced when they are set.
             */
            public String getOrderwgt() {
                return orderwgt;
            }

            public void setOrderwgt(String orderwgt) {
                this.orderwgt = orderwgt;
            }

            private  String orderwgt;
            public String getOrderqty() {
                return orderqty;
            }

            public void setOrderqty(String orderqty) {
                this.orderqty = orderqty;
            }

            private   String orderqty;

            public String getDs_warehouse_name() {
                return ds_warehouse_name;
            }

            public void setDs_warehouse_name(String ds_warehouse_name) {
                this.ds_warehouse_name = ds_warehouse_name;
            }

            private String ds_warehouse_name;

            /**
             * The order dimensions orderwidth, orderlength and orderthick and the prod dimensions
             * prodwidth, prodlen and prodthick are six separate fields; nothing here compares
             * ordered with actual sizes.
             */
            public String getOrderwidth() {
                return orderwidth;
            }

            public void setOrderwidth(String orderwidth) {
                this.orderwidth = orderwidth;
            }

            public String getOrderlength() {
                return orderlength;
            }

            public void setOrderlength(String orderlength) {
                this.orderlength = orderlength;
            }

            public String getOrderthick() {
                return orderthick;
            }

            public void setOrderthick(String orderthick) {
                this.orderthick = orderthick;
            }

            public String getProdclass() {
                return prodclass;
            }

            public void setProdclass(String prodclass) {
                this.prodclass = prodclass;
            }

            public String getProdtypeno() {
                return prodtypeno;
            }

            public void setProdtypeno(String prodtypeno) {
                this.prodtypeno = prodtypeno;
            }

            /**
             * 订货宽度
             */
            private  String orderwidth;
            /**
             * 订货长度
             */
            private String orderlength;
            /**
             * 订货厚度
             */

            private  String orderthick;
            private   String prodclass;
            private   String prodtypeno;
            public String getStockid() {
                return stockid;
            }

            public void setStockid(String stockid) {
                this.stockid = stockid;
            }

            private String stockid;

            public String getApnno() {
                return apnno;
            }

            public void setApnno(String apnno) {
                this.apnno = apnno;
            }

            private String apnno;

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getProdthick() {
                return prodthick;
            }

            public void setProdthick(String prodthick) {
                this.prodthick = prodthick;
            }

            public String getProdwidth() {
                return prodwidth;
            }

            public void setProdwidth(String prodwidth) {
                this.prodwidth = prodwidth;
            }

            public String getProdlen() {
                return prodlen;
            }

            public void setProdlen(String prodlen) {
                this.prodlen = prodlen;
            }

            public String getCutedgecode() {
                return cutedgecode;
            }

            public void setCutedgecode(String cutedgecode) {
                this.cutedgecode = cutedgecode;
            }

            /**
             * Reads sizemsg, not sizeMsg, so a value set through setSizeMsg does not appear here.
             */
            public String getSizemsg() {
                return sizemsg;
            }

            public void setSizemsg(String sizemsg) {
                this.sizemsg = sizemsg;
            }

            public String getCountwgtmode() {
                return countwgtmode;
            }

            public void setCountwgtmode(String countwgtmode) {
                this.countwgtmode = countwgtmode;
            }

            public String getPerformanceflag() {
                return performanceflag;
            }

            public void setPerformanceflag(String performanceflag) {
                this.performanceflag = performanceflag;
            }

            public String getStandname() {
                return standname;
            }

            public void setStandname(String standname) {
                this.standname = standname;
            }

            public String getMscno() {
                return mscno;
            }

            public void setMscno(String mscno) {
                this.mscno = mscno;
            }

            public String getPsrno() {
                return psrno;
            }

            public void setPsrno(String psrno) {
                this.psrno = psrno;
            }

            public String getTradeno() {
                return tradeno;
            }

            public void setTradeno(String tradeno) {
                this.tradeno = tradeno;
            }

            public String getRealweight() {
                return realweight;
            }

            public void setRealweight(String realweight) {
                this.realweight = realweight;
            }

            /**
             * tolerancetype is held as text; no tolerance is applied to any dimension or weight in
             * this bean.
             */
            public String getTolerancetype() {
                return tolerancetype;
            }

            public void setTolerancetype(String tolerancetype) {
                this.tolerancetype = tolerancetype;
            }

            /**
             * 实际厚度
             */
            private String prodthick;
            private String prodwidth;
            /**
             * 实际长度
             */
            private String prodlen;
            private String cutedgecode;
            private String sizemsg;
            private String countwgtmode;
            private String performanceflag;
            private String standname;
            private String mscno;
            private String psrno;
            private String tradeno;


            private String realweight;
            private String tolerancetype;

            /**
             * contract_no here, ContractListBean.contract_no and ResultBean.contractno are three
             * unconnected fields; nothing fills a line item's contract_no from its parent.
             */
            private String contract_no;
            private String listing_cd;
            private String item_cd;
            private String item_price;
            private String item_quantity;
            private String item_total_weight;
            private String discount;

            /**
             * shipreqdate is kept as raw text; no date format is parsed or checked, so an empty
             * string is stored just like a well-formed date.
             */
            public String getShipreqdate() {
                return shipreqdate;
            }

            public void setShipreqdate(String shipreqdate) {
                this.shipreqdate = shipreqdate;
            }

            /**
             * 需求日期
             */
            private String shipreqdate;

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            private String item_name;

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public void setWarehouse_name(String warehouse_name) {
                this.warehouse_name = warehouse_name;
            }

            private String warehouse_name;

            public String getItem_metering() {
                return item_metering;
            }

            public void setItem_metering(String item_metering) {
                this.item_metering = item_metering;
            }

            /**
             * 计量标准
             */
            private String item_metering;

            public String getContract_no() {
                return contract_no;
            }

            public void setContract_no(String contract_no) {
                this.contract_no = contract_no;
            }

            public String getListing_cd() {
                return listing_cd;
            }

            public void setListing_cd(String listing_cd) {
                this.listing_cd = listing_cd;
            }

            public String getItem_cd() {
                return item_cd;
            }

            public void setItem_cd(String item_cd) {
                this.item_cd = item_cd;
            }

            public String getItem_price() {
                return item_price;
            }

            public void setItem_price(String item_price) {
                this.item_price = item_price;
            }

            public String getItem_quantity() {
                return item_quantity;
            }

            public void setItem_quantity(String item_quantity) {
                this.item_quantity = item_quantity;
            }

            public String getItem_total_weight() {
                return item_total_weight;
            }

            public void setItem_total_weight(String item_total_weight) {
                this.item_total_weight = item_total_weight;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getItem_model() {
                return item_model;
            }

            public void setItem_model(String item_model) {
                this.item_model = item_model;
            }

            public String getItem_texture() {
                return item_texture;
            }

            public void setItem_texture(String item_texture) {
                this.item_texture = item_texture;
            }

            public String getItem_producing_area() {
                return item_producing_area;
            }

            public void setItem_producing_area(String item_producing_area) {
                this.item_producing_area = item_producing_area;
            }

            public String getItem_separable() {
                return item_separable;
            }

            public void setItem_separable(String item_separable) {
                this.item_separable = item_separable;
            }

            public String getItem_weight() {
                return item_weight;
            }

            public void setItem_weight(String item_weight) {
                this.item_weight = item_weight;
            }

            public String getRecord_user_cd() {
                return record_user_cd;
            }

            public void setRecord_user_cd(String record_user_cd) {
                this.record_user_cd = record_user_cd;
            }

            /**
             * record_date, like shipreqdate and create_time, is raw text, so String.compareTo
             * orders it by characters: "9" sorts after "10" because '9' is greater than '1'.
             */
            public String getRecord_date() {
                return record_date;
            }

            public void setRecord_date(String record_date) {
                this.record_date = record_date;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getResource_code() {
                return resource_code;
            }

            public void setResource_code(String resource_code) {
                this.resource_code = resource_code;
            }

            public String getCategory_cd() {
                return category_cd;
            }

            public void setCategory_cd(String category_cd) {
                this.category_cd = category_cd;
            }

            /**
             * 资源标识
             */
            private String resource_code;
            private String category_cd;

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            private String grade;

            public String getItem_length() {
                return item_length;
            }

            public void setItem_length(String item_length) {
                this.item_length = item_length;
            }

            private String item_length;

            public String getErpproductinfo_cd() {
                return erpproductinfo_cd;
            }

            public void setErpproductinfo_cd(String erpproductinfo_cd) {
                this.erpproductinfo_cd = erpproductinfo_cd;
            }

            /**
             * This per-line trans_price is separate from the row-level totaltransprice in
             * ContractListBean and feeds nothing in that class.
             */
            public String getTrans_price() {
                return trans_price;
            }

            public void setTrans_price(String trans_price) {
                this.trans_price = trans_price;
            }

            private String trans_price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBase_price() {
                return base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }

            public String getJsxy_file_name() {
                return jsxy_file_name;
            }

            public void setJsxy_file_name(String jsxy_file_name) {
                this.jsxy_file_name = jsxy_file_name;
            }

            public String getBl_item_quantity() {
                return bl_item_quantity;
            }

            public void setBl_item_quantity(String bl_item_quantity) {
                this.bl_item_quantity = bl_item_quantity;
            }

            public String getBl_item_actual_weight() {
                return bl_item_actual_weight;
            }

            public void setBl_item_actual_weight(String bl_item_actual_weight) {
                this.bl_item_actual_weight = bl_item_actual_weight;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            /**
             * production_mode also exists on ContractListBean; each bean keeps its own value and
             * nothing carries one over to the other.
             */
            public String getProduction_mode() {
                return production_mode;
            }

            public void setProduction_mode(String production_mode) {
                this.production_mode = production_mode;
            }
        }
    }
}
