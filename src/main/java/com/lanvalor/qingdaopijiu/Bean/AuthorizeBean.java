/*
 * Carries the login reply, with @SerializedName tying each JSON key to a field; there are getters
 * only, so after parsing the values are read, not changed. The top level gives the token and
 * driver type. branch leads to the oil pay type, the phone and a settings map, and party gives the
 * user's identity and vehicle. Each setting sits one level deeper as its own class holding a
 * single configValue text. Reading one therefore goes branch, then config map, then setting, then
 * configValue.
 */
package com.lanvalor.qingdaopijiu.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * The login reply: the access token, the user's driver type, the branch (party group) with its
 * settings, and the user (party).
 */
public class AuthorizeBean {

    /**
     * Read only through getAccessToken; nothing here checks whether it is present or empty.
     */
    @SerializedName("accessToken")
    private String accessToken;
    /**
     * An int, so a missing driverType key reads as 0.
     */
    @SerializedName("driverType")
    private int driverType;
    /**
     * branch and party are null when the reply omits them, so check each before calling its
     * getters.
     */
    @SerializedName("branch")
    private BranchDTO branch;
    @SerializedName("party")
    private PartyDTO party;

    public String getAccessToken() {
        return accessToken;
    }

    public int getDriverType() {
        return driverType;
    }

    public BranchDTO getBranch() {
        return branch;
    }

    public PartyDTO getParty() {
        return party;
    }

    public static class BranchDTO {
        @SerializedName("oilPayType")
        private String oilPayType;
        @SerializedName("telephone")
        private String telephone;
        /**
         * Any setting under this map can be null when its key is missing. A chain such as
         * getBranch().getPartyGroupConfigCacheMap().getZhaoyouconfigIsservice().getConfigValue()
         * therefore needs a null check at every step.
         */
        @SerializedName("partyGroupConfigCacheMap")
        private PartyGroupConfigCacheMapDTO partyGroupConfigCacheMap;

        public String getOilPayType() {
            return oilPayType;
        }

        public String getTelephone() {
            return telephone;
        }

        public PartyGroupConfigCacheMapDTO getPartyGroupConfigCacheMap() {
            return partyGroupConfigCacheMap;
        }

        /** The branch's settings, each a {"configValue"}. */
        public static class PartyGroupConfigCacheMapDTO {
            @SerializedName("orderdetailoperateInsuredpayer")
            private OrderDetailOperateInsuredPayerDTO orderdetailoperateInsuredpayer;
            @SerializedName("zhaoyouconfigIsservice")
            private ZhaoYouConfigIsServiceDTO zhaoyouconfigIsservice;
            @SerializedName("needdriverlicenseNeeddriverlicense")
            private NeedDriverLicenseNeedDriverLicenseDTO needdriverlicenseNeeddriverlicense;

            public OrderDetailOperateInsuredPayerDTO getOrderdetailoperateInsuredpayer() {
                return orderdetailoperateInsuredpayer;
            }

            public ZhaoYouConfigIsServiceDTO getZhaoyouconfigIsservice() {
                return zhaoyouconfigIsservice;
            }

            public NeedDriverLicenseNeedDriverLicenseDTO getNeeddriverlicenseNeeddriverlicense() {
                return needdriverlicenseNeeddriverlicense;
            }

            /** Who pays the insurance of an order. */
            public static class OrderDetailOperateInsuredPayerDTO {
                /**
                 * configValue is text in all three settings, so reading it as a flag or a number
                 * is up to the caller's parsing.
                 */
                @SerializedName("configValue")
                private String configValue;

                public String getConfigValue() {
                    return configValue;
                }
            }

            /** Whether the oil service is on. */
            public static class ZhaoYouConfigIsServiceDTO {
                @SerializedName("configValue")
                private String configValue;

                public String getConfigValue() {
                    return configValue;
                }
            }

            /** Whether a driver's licence is required. */
            public static class NeedDriverLicenseNeedDriverLicenseDTO {
                @SerializedName("configValue")
                private String configValue;

                public String getConfigValue() {
                    return configValue;
                }
            }
        }
    }

    public static class PartyDTO {
        @SerializedName("idCard")
        private String idCard;
        @SerializedName("code")
        private String code;
        /**
         * The JSON key read is vehiceNo, spelled so, and the getter keeps the same spelling.
         */
        @SerializedName("vehiceNo")
        private String vehiceNo;
        @SerializedName("branchCode")
        private String branchCode;
        @SerializedName("name")
        private String name;

        public String getIdCard() {
            return idCard;
        }

        public String getCode() {
            return code;
        }

        public String getVehiceNo() {
            return vehiceNo;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getName() {
            return name;
        }
    }
}
