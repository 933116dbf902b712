/*
 * Models a nested reply as plain getter/setter beans. NormalEntity carries message strings and one
 * NormalResultEntity, which holds four lists of ParentEntity rows plus scalar price, date and
 * version strings. Each ParentEntity can hold two child lists of different types: varietyList of
 * its own nested ChildEntity, which has only a name and a type, and itemList of the result-level
 * ChildEntity, which carries full item detail. All nesting uses non-static inner classes, so every
 * nested instance keeps a hidden reference to the instance that created it and must be built as
 * outer.new Inner(). Every method only reads or writes one field, and numeric-looking values stay
 * Strings.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope holding msg, msgcode, mode_msg and one result. No field has an initial value,
 * so a reply without a result leaves getResult() null and callers must check it before reading any
 * list. Like the classes nested in it, this outer class implements Serializable.
 */
public class NormalEntity implements Serializable {
    private String msg;
    /**
     * The code is a String, so compare it with equals rather than ==; a value read from a reply is
     * not the same object as a string literal in the calling code.
     */
    private String msgcode;
    /**
     * setResult does not rebind the hidden outer reference of the result passed in; a
     * NormalResultEntity built through a different NormalEntity still points to that one.
     */
    private NormalResultEntity result;
    /**
     * ChildEntity declares its own mode_msg, which hides this field inside that class, so an
     * item's getMode_msg() never returns this value.
     */
    private String mode_msg;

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

    public NormalResultEntity getResult() {
        return result;
    }

    public void setResult(NormalResultEntity result) {
        this.result = result;
    }

    public String getMode_msg() {
        return mode_msg;
    }

    public void setMode_msg(String mode_msg) {
        this.mode_msg = mode_msg;
    }

    /**
     * Serializing a NormalResultEntity on its own also writes the NormalEntity it was created
     * from, because the hidden outer reference is a field that Java serialization follows. The
     * same holds one level further down for ParentEntity and for both ChildEntity classes, which
     * drag their whole chain of enclosing objects with them.
     */
    public class NormalResultEntity  implements Serializable {
        /**
         * Four independent lists of the same row type. Which ones a reply fills is up to the
         * sender, and any that are never set stay null rather than empty, so check each one before
         * iterating.
         */
        private List<ParentEntity> shoppingCarList;
        private List<ParentEntity> categoryList;
        /**
         * Shares its name with ParentEntity.varietyList but not its element type: here the
         * elements are ParentEntity rows, there they are ParentEntity.ChildEntity entries.
         */
        private List<ParentEntity> varietyList;
        private List<ParentEntity> list;
        /**
         * Prices are kept as raw text. Converting one, for example new BigDecimal(getBaseprice()),
         * works for "12.50" but throws NullPointerException when the field was never set, so check
         * for null before parsing.
         */
        private String baseprice;
        private String vip_price;
        private String trans_price;
        /**
         * Result-level date. Each result-level ChildEntity has a separately named shipReq_dateStr,
         * and setting one never updates the other.
         */
        private String shipReqDate;
        /**
         * Held exactly as given. Nothing here compares versions or validates the download address,
         * so any comparison must parse the strings itself.
         */
        private String version_android;
        private String download_url;

        public String getVersion_android() {
            return version_android;
        }

        public void setVersion_android(String version_android) {
            this.version_android = version_android;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public List<ParentEntity> getShoppingCarList() {
            return shoppingCarList;
        }

        public void setShoppingCarList(List<ParentEntity> shoppingCarList) {
            this.shoppingCarList = shoppingCarList;
        }

        public List<ParentEntity> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<ParentEntity> categoryList) {
            this.categoryList = categoryList;
        }

        public List<ParentEntity> getVarietyList() {
            return varietyList;
        }

        public void setVarietyList(List<ParentEntity> varietyList) {
            this.varietyList = varietyList;
        }

        public List<ParentEntity> getList() {
            return list;
        }

        public void setList(List<ParentEntity> list) {
            this.list = list;
        }


        public String getBaseprice() {
            return baseprice;
        }

        public void setBaseprice(String baseprice) {
            this.baseprice = baseprice;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getTrans_price() {
            return trans_price;
        }

        public void setTrans_price(String trans_price) {
            this.trans_price = trans_price;
        }

        public String getShipReqDate() {
            return shipReqDate;
        }

        public void setShipReqDate(String shipReqDate) {
            this.shipReqDate = shipReqDate;
        }

        /**
         * One row in any of the four result lists. It combines catalogue attributes such as
         * category, texture and size, per-row input and remaining amounts, stored totals and three
         * independent boolean flags. Nothing here keeps these values consistent with each other or
         * with itemList.
         */
        public class ParentEntity  implements Serializable {
            private String listing_cd;

            private String app_cd;

            private String value;
            private String valueCode;
            /**
             * The field is named isCheck, but its accessors are isCheck() and setCheck(), so the
             * JavaBeans property is check. A mapper that works on fields and one that works on
             * accessors therefore see different names. This flag is independent of checked and
             * tempIsCheck.
             */
            private boolean isCheck;
            private String category_code;
            private String category_name;
            private String item_texture;
            private String item_length;
            private String tolerancetype;
            private String item_thickness;
            private String item_model;
            private String item_name;
            private String flag_item_weight;
            private String item_width;
            private String item_left_weight;
            private String item_left_quantity;

            /**
             * The input amounts sit beside the remaining amounts (item_left_quantity,
             * item_left_weight) as separate strings. No method checks that an input stays within
             * what is left.
             */
            private String input_quantity;
            private String input_weight;
            private String item_price;
            private String input_item_metering;
            private String category_cd;


            private String app_company;
            private String item_weight;
            /**
             * The element type resolves to ParentEntity.ChildEntity, declared further down. The
             * nearest enclosing declaration of the name ChildEntity wins over
             * NormalResultEntity.ChildEntity.
             */
            private List<ChildEntity> varietyList;
            private String warehouse_name;
            private String oriented;
            private String item_metering;
            private String sizeMsg;
            private String performanceflag;
            private String cutEdgeCode;
            private String isOrder;
            private String priceVersion;
            /**
             * The three totals are stored as sent and are never derived from itemList, so adding
             * or removing items leaves them unchanged until they are set again.
             */
            private String totalquantity;
            private String totalweight;
            private String totalmoney;
            private String buy_item_metering;

            // items of the enclosing result, not ParentEntity.ChildEntity
            private List<NormalResultEntity.ChildEntity> itemList;

            /**
             * Third boolean on the row, separate from isCheck and checked. Like them it defaults
             * to false, and no method here copies one flag into another.
             */
            private boolean tempIsCheck;//临时变量

            public String getFlag_item_weight() {
                return flag_item_weight;
            }

            public void setFlag_item_weight(String flag_item_weight) {
                this.flag_item_weight = flag_item_weight;
            }

            public String getBuy_item_metering() {
                return buy_item_metering;
            }

            public void setBuy_item_metering(String buy_item_metering) {
                this.buy_item_metering = buy_item_metering;
            }

            public String getSizeMsg() {
                return sizeMsg;
            }

            public void setSizeMsg(String sizeMsg) {
                this.sizeMsg = sizeMsg;
            }

            public String getCutEdgeCode() {
                return cutEdgeCode;
            }

            public void setCutEdgeCode(String cutEdgeCode) {
                this.cutEdgeCode = cutEdgeCode;
            }


            public String getPerformanceflag() {
                return performanceflag;
            }

            public void setPerformanceflag(String performanceflag) {
                this.performanceflag = performanceflag;
            }

            /**
             * Reads the checked field declared a little further down; Java lets a method use a
             * field declared after it. The bean property is checked, distinct from the check
             * property backed by isCheck.
             */
            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            private boolean checked;//是否选中项

            /**
             * Returns the stored list itself, not a copy, so a caller that adds or removes items
             * changes this row's list directly.
             */
            public List<NormalResultEntity.ChildEntity> getItemList() {
                return itemList;
            }

            public void setItemList(List<NormalResultEntity.ChildEntity> itemList) {
                this.itemList = itemList;
            }

            public String getTotalmoney() {
                return totalmoney;
            }

            public void setTotalmoney(String totalmoney) {
                this.totalmoney = totalmoney;
            }

            public String getApp_cd() {
                return app_cd;
            }

            public void setApp_cd(String app_cd) {
                this.app_cd = app_cd;
            }

            public String getTotalweight() {
                return totalweight;
            }

            public void setTotalweight(String totalweight) {
                this.totalweight = totalweight;
            }

            public String getTotalquantity() {
                return totalquantity;
            }

            public void setTotalquantity(String totalquantity) {
                this.totalquantity = totalquantity;
            }

            public String getPriceVersion() {
                return priceVersion;
            }

            public void setPriceVersion(String priceVersion) {
                this.priceVersion = priceVersion;
            }

            public String getIsOrder() {
                return isOrder;
            }

            public void setIsOrder(String isOrder) {
                this.isOrder = isOrder;
            }

            public String getListing_cd() {
                return listing_cd;
            }

            public void setListing_cd(String listing_cd) {
                this.listing_cd = listing_cd;
            }

            public String getInput_quantity() {
                return input_quantity;
            }

            public void setInput_quantity(String input_quantity) {
                this.input_quantity = input_quantity;
            }

            public String getInput_weight() {
                return input_weight;
            }

            public void setInput_weight(String input_weight) {
                this.input_weight = input_weight;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_texture() {
                return item_texture;
            }

            public void setItem_texture(String item_texture) {
                this.item_texture = item_texture;
            }

            public String getItem_model() {
                return item_model;
            }

            public void setItem_model(String item_model) {
                this.item_model = item_model;
            }

            public String getItem_width() {
                return item_width;
            }

            public void setItem_width(String item_width) {
                this.item_width = item_width;
            }

            public String getItem_thickness() {
                return item_thickness;
            }

            public void setItem_thickness(String item_thickness) {
                this.item_thickness = item_thickness;
            }

            public String getItem_length() {
                return item_length;
            }

            public void setItem_length(String item_length) {
                this.item_length = item_length;
            }

            public String getTolerancetype() {
                return tolerancetype;
            }

            public void setTolerancetype(String tolerancetype) {
                this.tolerancetype = tolerancetype;
            }

            public String getOriented() {
                return oriented;
            }

            public void setOriented(String oriented) {
                this.oriented = oriented;
            }

            public String getItem_metering() {
                return item_metering;
            }

            public void setItem_metering(String item_metering) {
                this.item_metering = item_metering;
            }

            public String getInput_item_metering() {
                return input_item_metering;
            }

            public void setInput_item_metering(String input_item_metering) {
                this.input_item_metering = input_item_metering;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public void setWarehouse_name(String warehouse_name) {
                this.warehouse_name = warehouse_name;
            }

            public String getApp_company() {
                return app_company;
            }

            public void setApp_company(String app_company) {
                this.app_company = app_company;
            }

            public String getItem_weight() {
                return item_weight;
            }

            public void setItem_weight(String item_weight) {
                this.item_weight = item_weight;
            }

            public String getItem_price() {
                return item_price;
            }

            public void setItem_price(String item_price) {
                this.item_price = item_price;
            }

            public String getItem_left_quantity() {
                return item_left_quantity;
            }

            public void setItem_left_quantity(String item_left_quantity) {
                this.item_left_quantity = item_left_quantity;
            }

            public String getItem_left_weight() {
                return item_left_weight;
            }

            public void setItem_left_weight(String item_left_weight) {
                this.item_left_weight = item_left_weight;
            }

            public boolean isTempIsCheck() {
                return tempIsCheck;
            }

            public void setTempIsCheck(boolean tempIsCheck) {
                this.tempIsCheck = tempIsCheck;
            }


            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getValueCode() {
                return valueCode;
            }

            public void setValueCode(String valueCode) {
                this.valueCode = valueCode;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * The parameter is named check, so the unqualified name isCheck is not shadowed and
             * refers to the field.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getCategory_code() {
                return category_code;
            }

            /**
             * category_cd is a separate field from category_code, and neither accessor falls back
             * to the other. The result-level ChildEntity carries only category_cd.
             */
            public String getCategory_cd() {
                return category_cd;
            }

            public void setCategory_cd(String category_cd) {
                this.category_cd = category_cd;
            }

            public void setCategory_code(String category_code) {
                this.category_code = category_code;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public List<ChildEntity> getVarietyList() {
                return varietyList;
            }

            public void setVarietyList(List<ChildEntity> varietyList) {
                this.varietyList = varietyList;
            }

            /**
             * Minimal variety entry with just a name and a type. An instance must be created
             * through a ParentEntity (parent.new ChildEntity()), and through it keeps references
             * to the ParentEntity, NormalResultEntity and NormalEntity above it.
             */
            public class ChildEntity  implements Serializable {
                private String variety_name;
                private String variety_type;

                public String getVariety_name() {
                    return variety_name;
                }

                public void setVariety_name(String variety_name) {
                    this.variety_name = variety_name;
                }

                public String getVariety_type() {
                    return variety_type;
                }

                public void setVariety_type(String variety_type) {
                    this.variety_type = variety_type;
                }
            }

        }


        /**
         * Full item record, the element type of ParentEntity.itemList. Its enclosing instance is
         * the NormalResultEntity, not a ParentEntity, so an item has no hidden link back to the
         * row whose list holds it. Only the list itself ties items to a row.
         */
        public class ChildEntity implements Serializable {


            private String item_left_quantity;
            /**
             * Per-item selection flag, false by default. It is independent of the owning row's
             * checked flag, so selecting a row does not select its items unless the caller sets
             * each one.
             */
            private boolean checked;
            private String listing_cd;
            private String app_cd;
            private String category_cd;
            private String item_cd;
            private String item_price;
            private String item_quantity;
            private String item_name;
            private String item_total_weight;
            private String contract_type;
            private String erpproductinfo_cd;
            private String framecontractno;
            private String prodclass;
            private String prodtypeno;
            private String standname;
            private String psrno;
            private String tradeno;

            /**
             * id, item_cd and listing_cd are three unrelated strings here; nothing ties one to
             * another or checks that any of them is unique within a list.
             */
            private String id;

            /**
             * A second warehouse name beside warehouse_name. Both are plain strings, and neither
             * getter falls back to the other when its own field is null.
             */
            private String realy_warehouse_name;

            /**
             * discount, totalMoney and the prices are stored strings, and nothing here computes
             * one from another. For example, setting item_price to "100" and item_quantity to "3"
             * leaves totalMoney as it was, not "300".
             */
            private String discount;
            private String totalMoney;
            private String user_cd;
            private String record_date;
            private String record_user_cd;
            private String item_weight;
            private String item_separable;
            private String item_metering;
            private String app_company;

            private String sizeMsg;

            private String warehouse_name;//仓库名
            private String item_producing_area;//产地
            private String sale_price;
            /**
             * This vip_price belongs to the item. Inside this class the simple name vip_price
             * means this field and hides NormalResultEntity.vip_price, so the result-level value
             * must be read through NormalResultEntity.this.
             */
            private String vip_price;
            private String cheapPrice;

            private String item_length;
            private String item_model;
            private String item_texture;

            /**
             * Returns this item's own mode_msg, declared just below, which hides
             * NormalEntity.mode_msg. To read the reply-level message from inside an item, use
             * NormalEntity.this.getMode_msg().
             */
            public String getMode_msg() {
                return mode_msg;
            }

            public void setMode_msg(String mode_msg) {
                this.mode_msg = mode_msg;
            }

            private String mode_msg;//错误信息
            private String grade;//等级

            /**
             * Spelled cutedgecode, unlike ParentEntity.cutEdgeCode. They are unrelated fields with
             * differently cased accessors, getCutedgecode and getCutEdgeCode.
             */
            private String cutedgecode;//切边宽幅

            private String shipReq_dateStr;//日期

            /**
             * Hides NormalResultEntity.trans_price within this class, so getTrans_price() on an
             * item returns only the item's value, which stays null unless set on that item.
             */
            private String trans_price;//运费


            public String getTolerancetype() {
                return tolerancetype;
            }

            public void setTolerancetype(String tolerancetype) {
                this.tolerancetype = tolerancetype;
            }

            /**
             * ParentEntity has fields with the same names (tolerancetype, performanceflag,
             * warehouse_name, sizeMsg and others). The row and item copies are separate, and
             * setting one never updates the other.
             */
            private String tolerancetype;//正负公差

            public String getPerformanceflag() {
                return performanceflag;
            }

            public void setPerformanceflag(String performanceflag) {
                this.performanceflag = performanceflag;
            }

            private String performanceflag;//计价类型

            public String getCutedgecode() {
                return cutedgecode;
            }

            public void setCutedgecode(String cutedgecode) {
                this.cutedgecode = cutedgecode;
            }

            public String getSizeMsg() {
                return sizeMsg;
            }

            public void setSizeMsg(String sizeMsg) {
                this.sizeMsg = sizeMsg;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public void setWarehouse_name(String warehouse_name) {
                this.warehouse_name = warehouse_name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getItem_length() {
                return item_length;
            }

            public void setItem_length(String item_length) {
                this.item_length = item_length;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getItem_texture() {
                return item_texture;
            }

            public void setItem_texture(String item_texture) {
                this.item_texture = item_texture;
            }

            public String getItem_model() {
                return item_model;
            }

            public void setItem_model(String item_model) {
                this.item_model = item_model;
            }

            public String getItem_producing_area() {
                return item_producing_area;
            }

            public void setItem_producing_area(String item_producing_area) {
                this.item_producing_area = item_producing_area;
            }


            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getCheapPrice() {
                return cheapPrice;
            }

            public void setCheapPrice(String cheapPrice) {
                this.cheapPrice = cheapPrice;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public String getItem_left_quantity() {
                return item_left_quantity;
            }

            public void setItem_left_quantity(String item_left_quantity) {
                this.item_left_quantity = item_left_quantity;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }


            public String getRealy_warehouse_name() {
                return realy_warehouse_name;
            }

            public void setRealy_warehouse_name(String realy_warehouse_name) {
                this.realy_warehouse_name = realy_warehouse_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getStandname() {
                return standname;
            }

            public void setStandname(String standname) {
                this.standname = standname;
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

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_metering() {
                return item_metering;
            }

            public void setItem_metering(String item_metering) {
                this.item_metering = item_metering;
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

            public String getRecord_date() {
                return record_date;
            }

            public void setRecord_date(String record_date) {
                this.record_date = record_date;
            }

            public String getUser_cd() {
                return user_cd;
            }

            public void setUser_cd(String user_cd) {
                this.user_cd = user_cd;
            }

            public String getApp_cd() {
                return app_cd;
            }

            public void setApp_cd(String app_cd) {
                this.app_cd = app_cd;
            }

            public String getApp_company() {
                return app_company;
            }

            public void setApp_company(String app_company) {
                this.app_company = app_company;
            }

            public String getResource_code() {
                return resource_code;
            }

            public void setResource_code(String resource_code) {
                this.resource_code = resource_code;
            }

            public String getGrouping_cd() {
                return grouping_cd;
            }

            public void setGrouping_cd(String grouping_cd) {
                this.grouping_cd = grouping_cd;
            }

            /**
             * Declared after their accessors. Java resolves field names inside methods regardless
             * of where the fields are declared, so these work like the other fields.
             */
            private String resource_code;
            private String grouping_cd;

            public String getContract_type() {
                return contract_type;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public String getErpproductinfo_cd() {
                return erpproductinfo_cd;
            }

            public void setErpproductinfo_cd(String erpproductinfo_cd) {
                this.erpproductinfo_cd = erpproductinfo_cd;
            }

            public String getFramecontractno() {
                return framecontractno;
            }

            public void setFramecontractno(String framecontractno) {
                this.framecontractno = framecontractno;
            }

            public String getCategory_cd() {
                return category_cd;
            }

            public void setCategory_cd(String category_cd) {
                this.category_cd = category_cd;
            }

            public String getShipReq_dateStr() {
                return shipReq_dateStr;
            }

            public void setShipReq_dateStr(String shipReq_dateStr) {
                this.shipReq_dateStr = shipReq_dateStr;
            }

            public String getTrans_price() {
                return trans_price;
            }

            public void setTrans_price(String trans_price) {
                this.trans_price = trans_price;
            }


        }
    }


}
