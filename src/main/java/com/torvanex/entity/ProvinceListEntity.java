/*
 * Wraps a code string, a message string and a ProvinceResult holding seven independent lists, each
 * read and written unchanged through its own accessor. Both classes implement Serializable.
 * Serializing the tree succeeds only if the list element types are serializable too.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceListEntity implements Serializable {

    private String msgcode;
    private String msg;
    private ProvinceResult result;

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

    public ProvinceResult getResult() {
        return result;
    }

    public void setResult(ProvinceResult result) {
        this.result = result;
    }

    /**
     * This inner class is non-static, unlike the nested classes in the other entities here. Each
     * instance keeps a hidden reference to the ProvinceListEntity it was created from, so it can
     * only be built as outer.new ProvinceResult(). Serializing it also writes that outer object.
     */
    public class ProvinceResult implements Serializable{
        private List<FrameWorkEntity> list;
        private List<DictItemBean> siteList;
        private List<CommonaddEntity> linkmanList;
        /**
         * Four lists share the ProvItemEntitiy element type but are separate fields. Setting
         * provList leaves addressList, selectCityList and areaList untouched, and each stays null
         * until its own setter runs.
         */
        private List<ProvItemEntitiy> provList;
        private List<ProvItemEntitiy> addressList;
        private List<ProvItemEntitiy> selectCityList;
        private List<ProvItemEntitiy> areaList;

        public List<FrameWorkEntity> getList() {
            return list;
        }

        public void setList(List<FrameWorkEntity> list) {
            this.list = list;
        }

        public List<DictItemBean> getSiteList() {
            return siteList;
        }

        public void setSiteList(List<DictItemBean> siteList) {
            this.siteList = siteList;
        }

        public List<CommonaddEntity> getLinkmanList() {
            return linkmanList;
        }

        public void setLinkmanList(List<CommonaddEntity> linkmanList) {
            this.linkmanList = linkmanList;
        }

        public List<ProvItemEntitiy> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<ProvItemEntitiy> addressList) {
            this.addressList = addressList;
        }

        public List<ProvItemEntitiy> getProvList() {
            return provList;
        }

        public void setProvList(List<ProvItemEntitiy> provList) {
            this.provList = provList;
        }


        public List<ProvItemEntitiy> getSelectCityList() {
            return selectCityList;
        }

        public void setSelectCityList(List<ProvItemEntitiy> selectCityList) {
            this.selectCityList = selectCityList;
        }

        public List<ProvItemEntitiy> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<ProvItemEntitiy> areaList) {
            this.areaList = areaList;
        }
    }


}
