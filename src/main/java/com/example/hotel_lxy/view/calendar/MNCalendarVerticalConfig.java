/*
 * Holds the settings that MNCalendarVertical reads directly through package-private fields, filled
 * by chained Builder setters. Unset strings stay null and unset ints stay 0. The calendar passes
 * colours to Color.parseColor and titleFormat to SimpleDateFormat, so each value it uses must be
 * set. A countMonth of 0 gives a grid with no cells.
 */
package com.example.hotel_lxy.view.calendar;

/**
 * Display and choosing settings of MNCalendarVertical. Colours are "#RRGGBB" or "#AARRGGBB".
 */
public class MNCalendarVerticalConfig {
    /**
     * Adds the weekday header row above the grid.
     */
    boolean showWeek;
    /**
     * Adds a second, smaller line of lunar text under each day number.
     */
    boolean showLunar;
    String colorWeek;
    /**
     * The SimpleDateFormat pattern for month title rows.
     */
    String titleFormat;
    String colorTitle;
    String colorSolar;
    String colorLunar;
    /**
     * Text colour of days before today that are not part of the choice.
     */
    String colorBeforeToday;
    String colorRangeBg;
    /**
     * Text colour of the start, the end and the days between them.
     */
    String colorRangeText;
    /**
     * Background of the start and end cells. Days between use colorRangeBg.
     */
    String colorStartAndEndBg;
    /**
     * Months listed, half of them before the current month.
     */
    int countMonth;
    /**
     * 2 chooses a start and an end day; any other value chooses one day.
     */
    int whetherRange;
    /**
     * The chosen day as "yyyy-MM-dd" (MNCalendarVerticalTwo).
     */
    String data;

    public static class Builder {
        /**
         * Each Builder fills a single config object, so setters called after build still change
         * the config already handed out.
         */
        private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();

        public Builder setMnCalendar_showWeek(boolean showWeek) {
            config.showWeek = showWeek;
            return this;
        }

        public Builder setMnCalendar_showLunar(boolean showLunar) {
            config.showLunar = showLunar;
            return this;
        }

        public Builder setMnCalendar_colorWeek(String colorWeek) {
            config.colorWeek = colorWeek;
            return this;
        }

        public Builder setMnCalendar_titleFormat(String titleFormat) {
            config.titleFormat = titleFormat;
            return this;
        }

        public Builder setMnCalendar_colorTitle(String colorTitle) {
            config.colorTitle = colorTitle;
            return this;
        }

        public Builder setMnCalendar_colorSolar(String colorSolar) {
            config.colorSolar = colorSolar;
            return this;
        }

        public Builder setMnCalendar_colorLunar(String colorLunar) {
            config.colorLunar = colorLunar;
            return this;
        }

        public Builder setMnCalendar_colorBeforeToday(String colorBeforeToday) {
            config.colorBeforeToday = colorBeforeToday;
            return this;
        }

        public Builder setMnCalendar_colorRangeBg(String colorRangeBg) {
            config.colorRangeBg = colorRangeBg;
            return this;
        }

        public Builder setMnCalendar_colorRangeText(String colorRangeText) {
            config.colorRangeText = colorRangeText;
            return this;
        }

        public Builder setMnCalendar_colorStartAndEndBg(String colorStartAndEndBg) {
            config.colorStartAndEndBg = colorStartAndEndBg;
            return this;
        }

        public Builder setMnCalendar_countMonth(int countMonth) {
            config.countMonth = countMonth;
            return this;
        }

        public Builder setMnCalendar_whetherRange(int whetherRange) {
            config.whetherRange = whetherRange;
            return this;
        }

        public Builder setMnCalendar_Data(String data) {
            config.data = data;
            return this;
        }

        public MNCalendarVerticalConfig build() {
            // Returns the Builder's own instance, not a copy.
            return config;
        }
    }
}
