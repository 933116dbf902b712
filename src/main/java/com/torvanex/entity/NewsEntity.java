/*
 * Models the news response that HomeFragment parses with Gson. It holds a message code, where "1"
 * marks success, a message that is toasted otherwise, and a result carrying up to three lists of
 * items. HomeFragment feeds recommonDataList to the ad carousel and data to the headline list.
 * Only some display and state fields of an item have setters, so code can update a parsed item in
 * place without re-reading the response.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsEntity {
    private String msgcode;
    private String msg;
    private ResultBean result;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Any of the three lists is null when the JSON omits it. HomeFragment checks data and
     * recommonDataList for null before using them.
     */
    public static class ResultBean {
        /**
         * Declared as ArrayList rather than List, so Gson fills it with that concrete type and the
         * getter returns an ArrayList directly.
         */
        private ArrayList<NewsEntityDatas> allDataList;
        private List<NewsEntityDatas> data;
        private ArrayList<NewsEntityDatas> recommonDataList;

        public ArrayList<NewsEntityDatas> getAllDataList() {
            return allDataList;
        }

        public List<NewsEntityDatas> getData() {
            return data;
        }

        public ArrayList<NewsEntityDatas> getRecommonDataList() {
            return recommonDataList;
        }

        /**
         * One news item. It is Serializable, and so are the children in detailCityList, so an item
         * can be serialized together with its city list.
         */
        public static class NewsEntityDatas implements Serializable {
            /**
             * Gson matches keys to field names exactly by default, so this field reads the key
             * "ID", not "id".
             */
            private String ID;
            private String title;
            private String author;
            private String areaName;
            private String city;
            private String cityID;
            /**
             * Per-city entries attached to the item, each with its own city, cityID and isfollow
             * value.
             */
            private ArrayList<NewsEntityChildDatas> detailCityList;
            private String htmlDate;
            private String htmlPath;
            private String htmlTitle;
            private String htmlurl;
            private String inDBDate;
            private String infoAddress;
            private String infono;
            private String isImportant;
            private String isPraise;
            private String isRead;
            private String isStore;
            private String lastPublishTime;
            private String me_title_below;
            private String position;
            /**
             * Counts such as praiseNum and readNum are Strings, so bumping one means parsing, for
             * example "5" to 5, adding 1, and writing back "6".
             */
            private String praiseNum;
            private String priceType;
            private String readNum;
            private String recordNo;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getCity() {
                return city;
            }

            /**
             * City and cityID can be overwritten after parsing, unlike areaName.
             */
            public void setCity(String city) {
                this.city = city;
            }

            public String getCityID() {
                return cityID;
            }

            public void setCityID(String cityID) {
                this.cityID = cityID;
            }

            public ArrayList<NewsEntityChildDatas> getDetailCityList() {
                return detailCityList;
            }

            public String getHtmlDate() {
                return htmlDate;
            }

            public String getHtmlPath() {
                return htmlPath;
            }

            public String getHtmlTitle() {
                return htmlTitle;
            }

            public String getHtmlurl() {
                return htmlurl;
            }

            public String getInDBDate() {
                return inDBDate;
            }

            public String getInfoAddress() {
                return infoAddress;
            }

            public String getInfono() {
                return infono;
            }

            public String getIsImportant() {
                return isImportant;
            }

            public String getIsPraise() {
                return isPraise;
            }

            /**
             * The isPraise, isRead and isStore flags are Strings with setters. Whatever a caller
             * writes is stored as given, without any check.
             */
            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getIsStore() {
                return isStore;
            }

            public void setIsStore(String isStore) {
                this.isStore = isStore;
            }

            public String getLastPublishTime() {
                return lastPublishTime;
            }

            /**
             * me_title_below and position also have setters, unlike the title fields above.
             */
            public String getMe_title_below() {
                return me_title_below;
            }

            public void setMe_title_below(String me_title_below) {
                this.me_title_below = me_title_below;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(String praiseNum) {
                this.praiseNum = praiseNum;
            }

            public String getPriceType() {
                return priceType;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public String getRecordNo() {
                return recordNo;
            }

            /**
             * Follow state for one city of the item. Only isfollow can change after parsing.
             */
            public static class NewsEntityChildDatas implements Serializable {
                private String city;
                private String cityID;
                private String isfollow;

                public String getCity() {
                    return city;
                }

                public String getCityID() {
                    return cityID;
                }

                public String getIsfollow() {
                    return isfollow;
                }

                public void setIsfollow(String isfollow) {
                    this.isfollow = isfollow;
                }
            }
        }
    }
}
