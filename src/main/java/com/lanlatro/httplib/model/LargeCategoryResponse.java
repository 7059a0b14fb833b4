/*
 * Holds what the large-item booking page needs: the default address, minimum weight, bookable days
 * with their periods, floor and elevator prices, fee flags and the item list. Unlike the BaseBean
 * classes, it has no code or msg. Choices are recorded in the object itself, because is_selected
 * on DayBean and TimeBean is a public field and ItemListBean has setNumber. One instance therefore
 * carries both the server data and the user's selection.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 大件/纺织品上门：默认地址、起收重量、可约时间和大件品类
 * Java, as the Kotlin callers use both the is_selected()/is_working() methods and the fields.
 */
public class LargeCategoryResponse {

    /**
     * Inside this class the nested AddressBean below shadows the top-level AddressBean of the same
     * package. This field is therefore the nested type, with code, district and contact fields,
     * not the one holding only an id.
     */
    private AddressBean address;
    private String startWeight;
    private List<DayBean> days;
    /**
     * The prices and the free-order and charge flags are strings, so compare them as text or parse
     * them first.
     */
    private String floor_price;
    private String elevator_price;
    private String is_free_order;
    private String charge_type;
    private List<ItemListBean> item_list;

    public AddressBean getAddress() {
        return address;
    }

    public String getStartWeight() {
        return startWeight;
    }

    public List<DayBean> getDays() {
        return days;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public String getElevator_price() {
        return elevator_price;
    }

    public String getIs_free_order() {
        return is_free_order;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    /**
     * Every field is a string with only a getter, so nothing in this class changes them once they
     * are filled.
     */
    public static class AddressBean {

        private String id;
        private String code;
        private String district;
        private String biz_form;
        private String zone_name;
        private String floor;
        private String gender;
        private String name;
        private String phone;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getDistrict() {
            return district;
        }

        public String getBiz_form() {
            return biz_form;
        }

        public String getZone_name() {
            return zone_name;
        }

        public String getFloor() {
            return floor;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class DayBean {

        private String day;
        private String label;
        /**
         * Each TimeBean's is_selected is separate from this day's flag. Clearing a day does not
         * clear its periods, and selecting a period does not mark the day.
         */
        private List<TimeBean> time;
        // Set by the time picker, not by the server.
        public boolean is_selected;

        public String getDay() {
            return day;
        }

        public String getLabel() {
            return label;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public boolean is_selected() {
            return is_selected;
        }

        /**
         * Has only the four-argument constructor, so Java code must pass id, start_time, end_time
         * and is_working. is_selected begins false.
         */
        public static class TimeBean {

            private String id;
            private String start_time;
            private String end_time;
            // "1" when the period can still be booked.
            public String is_working;
            /**
             * Public and writable, like DayBean.is_selected. The is_selected() getter reads this
             * same field.
             */
            public boolean is_selected;

            public TimeBean(String id, String start_time, String end_time, String is_working) {
                this.id = id;
                this.start_time = start_time;
                this.end_time = end_time;
                this.is_working = is_working;
            }

            public String getId() {
                return id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String is_working() {
                return is_working;
            }

            public boolean is_selected() {
                return is_selected;
            }
        }
    }

    public static class ItemListBean {

        private String id;
        private String name;
        private String guidance_price;
        private String icon;
        /**
         * A primitive int that starts at 0. setNumber is its only writer here and carries the
         * quantity the user picks.
         */
        private int number;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGuidance_price() {
            return guidance_price;
        }

        public String getIcon() {
            return icon;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
