/*
 * Holds one bill line item as Strings, which its field comments split into list-view, detail-view
 * and extra groups. Each field has a plain getter and setter that store and return the value
 * unchanged, and the constructor sets nothing, so every field starts null. Quantities, weights,
 * prices and dates are kept as text, so nothing here converts units or keeps signed and actual
 * values consistent; callers parse and reconcile them. The class is Serializable with no
 * serialVersionUID, so changing its fields changes the computed value and breaks reading bytes
 * written before the change.
 */
package com.torvanex.entity;

import java.io.Serializable;

/**
 * 项次的自定义对象
 */

public class BillItemBean implements Serializable {
    /**
     * 以下为发货单List的显示字段
     */
    /**
     * 下单日期
     */
    private String assigndate;
    /**
     * 发货单号
     */
    private String loadno;
    /**
     * 提货单号
     */
    private String displistno;
    /**
     * 发货状态
     */
    private String deliverystatus;
    /**
     * 指派下车单状态
     */
    private String assignstatus;
    /**
     * 指派下车单状态
     */
    private String assignstautsdesc;
    /**
     * 销售订单号
     */
    private String orderno;
    /**
     * 订单项次
     */
    private String orderitem;
    /**
     * 产品代码
     */
    private String prodname;
    /**
     * 规格
     */
    private String prodspec;
    /**
     * 订单价格
     */
    private String orderprice;
    /**
     * 签单重量
     */
    private String assignwgt;
    /**
     * 装车日期
     */
    private String loaddate;
    /**
     * 车号
     */
    private String plateno;

    /**
     * 以下为发货单详情的显示字段
     */
    /**
     * 发货仓库编码
     */
    private String tradeno;
    /**
     *  生产批号
     */
    private String specmark;
    /**
     * 签单件数
     */
    private String assignqty;
    /**
     * 签单吨重
     */
    private String assigntwgt;
    /**
     * 开单时间
     */
    private String assigntime;
    /**
     * 结单日期
     */
    private String closedate;
    /**
     * 发货日期
     */
    private String shipdate;
    /**
     * 实际出库件数
     */
    private String realqty;
    /**
     * 实际出库重量
     */
    private String realwgt;
    /**
     * 实际出库吨重
     */
    private String realtwgt;
    /**
     * 订单金额
     */
    private String realamt;
    /**
     * 结单时间
     */
    private String closetime;
    /**
     * 发货时间
     */
    private String shiptime;

    /**
     * 以下自定义字段
     */
    /**
     * 所属仓库代码
     */
    private String warehouseno;
    /**
     * 司机电话
     */
    private String drivertel;
    /**
     * 收货地址
     */
    private String recaddr;
    /**
     * 客户编号
     */
    private String custno;

    public String getLoadno() {
        return loadno;
    }

    public void setLoadno(String loadno) {
        this.loadno = loadno;
    }

    public String getDisplistno() {
        return displistno;
    }

    public void setDisplistno(String displistno) {
        this.displistno = displistno;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderitem() {
        return orderitem;
    }

    public void setOrderitem(String orderitem) {
        this.orderitem = orderitem;
    }

    /**
     * custno, recaddr, warehouseno and drivertel belong to the extra group but behave like every
     * other field: they are plain stored Strings with no validation.
     */
    public String getCustno() {
        return custno;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public String getProdname() {
        return prodname;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

    public String getProdspec() {
        return prodspec;
    }

    public void setProdspec(String prodspec) {
        this.prodspec = prodspec;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getSpecmark() {
        return specmark;
    }

    public void setSpecmark(String specmark) {
        this.specmark = specmark;
    }

    public String getPlateno() {
        return plateno;
    }

    public void setPlateno(String plateno) {
        this.plateno = plateno;
    }

    public String getDrivertel() {
        return drivertel;
    }

    public void setDrivertel(String drivertel) {
        this.drivertel = drivertel;
    }

    public String getWarehouseno() {
        return warehouseno;
    }

    public void setWarehouseno(String warehouseno) {
        this.warehouseno = warehouseno;
    }

    /**
     * assignqty, assignwgt and assigntwgt are stored separately, as are realqty, realwgt and
     * realtwgt. Nothing derives one from another or compares signed against actual values, so a
     * caller that updates one must update the related ones itself.
     */
    public String getAssignqty() {
        return assignqty;
    }

    public void setAssignqty(String assignqty) {
        this.assignqty = assignqty;
    }

    public String getAssignwgt() {
        return assignwgt;
    }

    public void setAssignwgt(String assignwgt) {
        this.assignwgt = assignwgt;
    }

    public String getAssigntwgt() {
        return assigntwgt;
    }

    public void setAssigntwgt(String assigntwgt) {
        this.assigntwgt = assigntwgt;
    }

    public String getRealqty() {
        return realqty;
    }

    public void setRealqty(String realqty) {
        this.realqty = realqty;
    }

    public String getRealwgt() {
        return realwgt;
    }

    public void setRealwgt(String realwgt) {
        this.realwgt = realwgt;
    }

    public String getRealtwgt() {
        return realtwgt;
    }

    public void setRealtwgt(String realtwgt) {
        this.realtwgt = realtwgt;
    }

    /**
     * orderprice and realamt are unrelated text fields. No total is computed from price and weight
     * here, so realamt is only as current as the last setRealamt call.
     */
    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getRealamt() {
        return realamt;
    }

    public void setRealamt(String realamt) {
        this.realamt = realamt;
    }

    /**
     * Dates and times are split into pairs (assigndate/assigntime, loaddate/loadtime,
     * closedate/closetime, shipdate/shiptime). Each half is set on its own, so a caller that
     * combines a pair must handle either half being null.
     */
    public String getAssigndate() {
        return assigndate;
    }

    public void setAssigndate(String assigndate) {
        this.assigndate = assigndate;
    }

    public String getAssigntime() {
        return assigntime;
    }

    public void setAssigntime(String assigntime) {
        this.assigntime = assigntime;
    }

    public String getLoaddate() {
        return loaddate;
    }

    public void setLoaddate(String loaddate) {
        this.loaddate = loaddate;
    }

    /**
     * loadtime is declared near the end of the class. This forward use compiles because instance
     * method bodies can refer to fields declared anywhere in the class.
     */
    public String getLoadtime() {
        return loadtime;
    }

    public void setLoadtime(String loadtime) {
        this.loadtime = loadtime;
    }

    public String getClosedate() {
        return closedate;
    }

    public void setClosedate(String closedate) {
        this.closedate = closedate;
    }

    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public String getShipdate() {
        return shipdate;
    }

    public void setShipdate(String shipdate) {
        this.shipdate = shipdate;
    }

    public String getShiptime() {
        return shiptime;
    }

    public void setShiptime(String shiptime) {
        this.shiptime = shiptime;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    /**
     * assignstatus and assignstautsdesc are separate values, so setting the status does not update
     * the description.
     */
    public String getAssignstatus() {
        return assignstatus;
    }

    public void setAssignstatus(String assignstatus) {
        this.assignstatus = assignstatus;
    }

    public String getAssignstautsdesc() {
        return assignstautsdesc;
    }

    public void setAssignstautsdesc(String assignstautsdesc) {
        this.assignstautsdesc = assignstautsdesc;
    }

    /**
     * grouping_name, contract_no and frame_contract_no keep underscores in their accessors, so
     * under JavaBeans naming their properties keep the underscores too, unlike the all-lowercase
     * names above.
     */
    public String getGrouping_name() {
        return grouping_name;
    }

    public void setGrouping_name(String grouping_name) {
        this.grouping_name = grouping_name;
    }

    public String getContract_no() {
        return contract_no;
    }

    public void setContract_no(String contract_no) {
        this.contract_no = contract_no;
    }

    public String getFrame_contract_no() {
        return frame_contract_no;
    }

    public void setFrame_contract_no(String frame_contract_no) {
        this.frame_contract_no = frame_contract_no;
    }

    /**
     * 装车时间
     */
    private String loadtime;
    /**
     * These fields are declared after the accessors that use them and, like the rest, start null.
     */
    private String grouping_name;
    private String contract_no;
    private String frame_contract_no;

    /**
     * This public no-argument constructor initializes nothing, so every field is null until it is
     * set.
     */
    public BillItemBean() {
        super();
    }

}
