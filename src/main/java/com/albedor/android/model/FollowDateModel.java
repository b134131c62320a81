/*
 * Gson maps a tree of form definitions: a code, then data.fieldDefineMap holding one list of field
 * definitions per form mode. Each field has a key, a title and preset choices. Sale choices are
 * plain values. Party choices may each carry child fields whose choices are party choices again,
 * so the party form can nest to any depth. Only getters exist, so every level comes from
 * deserialization, and any list or object is null where the reply omits it.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Follow-up form definition (custom/getDefault): the "sale" fields are shown in sale mode, the
 * "party" fields in business mode "1". The channelAdd reply is read through this class as well,
 * for its code only.
 */
public class FollowDateModel {
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the reply carries no data, as with a reply read only for its code.
     */
    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("fieldDefineMap")
        private FieldDefineMapDTO fieldDefineMap;

        public FieldDefineMapDTO getFieldDefineMap() {
            return fieldDefineMap;
        }

        /**
         * Keyed by form mode; either list is null when the server omits that mode.
         */
        public static class FieldDefineMapDTO {
            @SerializedName("sale")
            private List<SaleDTO> sale;
            @SerializedName("party")
            private List<PartyDTO> party;

            public List<SaleDTO> getSale() {
                return sale;
            }

            public List<PartyDTO> getParty() {
                return party;
            }

            /**
             * One field of the sale form; key picks the row type, name is its title.
             */
            public static class SaleDTO {
                @SerializedName("key")
                private String key;
                @SerializedName("name")
                private String name;
                /**
                 * Null when the field has no preset choices in the reply.
                 */
                @SerializedName("presetValues")
                private List<PresetValuesDTO> presetValues;

                public String getKey() {
                    return key;
                }

                public String getName() {
                    return name;
                }

                public List<PresetValuesDTO> getPresetValues() {
                    return presetValues;
                }

                /**
                 * A separate class from the party PresetValuesDTO and has no children field, so a
                 * sale choice never opens further fields.
                 */
                public static class PresetValuesDTO {
                    @SerializedName("value")
                    private String value;

                    public String getValue() {
                        return value;
                    }
                }
            }

            /**
             * One field of the party form. A preset value may open further fields (children),
             * whose own preset values have the same shape again.
             */
            public static class PartyDTO {
                @SerializedName("key")
                private String key;
                @SerializedName("name")
                private String name;
                @SerializedName("presetValues")
                private List<PresetValuesDTO> presetValues;

                public String getKey() {
                    return key;
                }

                public String getName() {
                    return name;
                }

                public List<PresetValuesDTO> getPresetValues() {
                    return presetValues;
                }

                public static class PresetValuesDTO {
                    @SerializedName("value")
                    private String value;
                    /**
                     * Null or empty for a choice that opens nothing further.
                     */
                    @SerializedName("children")
                    private List<ChildrenDTO> children;

                    public String getValue() {
                        return value;
                    }

                    public List<ChildrenDTO> getChildren() {
                        return children;
                    }

                    /**
                     * A nested field with the same key, name and presetValues shape as PartyDTO
                     * itself.
                     */
                    public static class ChildrenDTO {
                        @SerializedName("key")
                        private String key;
                        @SerializedName("name")
                        private String name;
                        /**
                         * Inside ChildrenDTO the simple name PresetValuesDTO resolves to the
                         * enclosing PartyDTO.PresetValuesDTO, so the tree recurses: a choice holds
                         * children, whose choices may hold children again. The tree ends where
                         * children is null or empty, so code that walks it needs recursion or an
                         * explicit stack.
                         */
                        @SerializedName("presetValues")
                        private List<PresetValuesDTO> presetValues;

                        public String getKey() {
                            return key;
                        }

                        public String getName() {
                            return name;
                        }

                        public List<PresetValuesDTO> getPresetValues() {
                            return presetValues;
                        }
                    }
                }
            }
        }
    }
}
