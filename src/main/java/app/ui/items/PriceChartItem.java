/*
 * Adapts one of three price datasets to the chart item interface: days before flight (kind 0),
 * price per month (kind 1) or price per weekday (kind 2). The chosen constructor fixes kind, and
 * each getter casts data back to match it. getSettings finds the highest and lowest price and asks
 * repo.scaler for a scale step. It then builds five currency tick labels from four steps down to
 * zero. Each price becomes a percentage of four steps, with the lowest ones flagged. The result is
 * a line or bar ChartViewData wrapped in a ChartViewContent.
 */
package app.ui.items;

import app.sorting.SortingComparator;


import de.zalmebex.android.flight.R;
import kotlin.internal.ProgressionUtilKt;

import kotlin.Pair;

import app.locale.ValueProvider;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.format.FormatFactory;

import chart.ChartItemType;

import base.ChartItem;

import flight.content.handlers.ContentHandler;

import de.zalmebex.android.flight.ui.content.models.Axis;
import de.zalmebex.android.flight.ui.content.models.ChartContent;
import de.zalmebex.android.flight.ui.content.models.ChartType;
import de.zalmebex.android.flight.ui.content.models.ChartViewData;
import de.zalmebex.android.flight.ui.content.models.Day;
import de.zalmebex.android.flight.ui.content.models.DaysBeforeFlight;
import de.zalmebex.android.flight.ui.content.models.Month;
import de.zalmebex.android.flight.ui.content.models.PriceMonth;
import de.zalmebex.android.flight.ui.content.models.PriceWeekday;
import de.zalmebex.android.flight.ui.content.models.ScaleType;
import de.zalmebex.android.flight.ui.content.models.Weekday;

import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PriceChartItem extends ChartItem {
    /**
     * Holds the dataset passed to whichever constructor ran; the casts in every getter depend on
     * kind matching its type.
     */
    public final Object data;
    public final int kind;
    public final ContentHandler repo;
    public final Context context;
    public final FormatFactory formatters;

    public PriceChartItem(DaysBeforeFlight daysBeforeFlight, ContentHandler repo, Context context, FormatFactory FormatFactory) {
        this.kind = 0;
        // A null data or repo throws before any field is assigned; context and the format factory
        // are not checked.
        Intrinsics.checkNotNullParameter(daysBeforeFlight, "data");
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
        this.context = context;
        this.formatters = FormatFactory;
        this.data = daysBeforeFlight;
    }

    public PriceChartItem(PriceMonth priceMonth, ContentHandler repo, Context context, FormatFactory FormatFactory) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(priceMonth, "data");
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
        this.context = context;
        this.formatters = FormatFactory;
        this.data = priceMonth;
    }

    /**
     * Context comes before repo in this constructor's parameters, unlike in the other two
     * constructors.
     */
    public PriceChartItem(PriceWeekday priceWeekday, Context context, ContentHandler repo, FormatFactory formatFactory) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(priceWeekday, "data");
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.context = context;
        this.repo = repo;
        this.formatters = formatFactory;
        this.data = priceWeekday;
    }

    @Override // base.ChartItem
    public final String getInstanceId() {
        // Only the constructors set kind, to 0, 1 or 2, so the default branch always means
        // PriceWeekday.
        switch (this.kind) {
            case 0:
                return ((DaysBeforeFlight) data).getText();
            case 1:
                return ((PriceMonth) data).getText();
            default:
                return ((PriceWeekday) data).getText();
        }
    }



    @Override // base.ChartItem
    public final int getCodeVersion() {
        switch (this.kind) {
            case 0:
                return R.drawable.price_chart_item_code_version_3;
            case 1:
                return R.drawable.price_chart_item_code_version_2;
            default:
                return R.drawable.price_chart_item_code_version;
        }
    }



    @Override // base.ChartItem
    public final String getDefaultName() {
        switch (this.kind) {
            case 0:
                return ((DaysBeforeFlight) data).getTitle();
            case 1:
                return ((PriceMonth) data).getTitle();
            default:
                return ((PriceWeekday) data).getTitle();
        }
    }



    @Override // base.ChartItem
    public final ChartItemType getExecutor() {
        switch (this.kind) {
            case 0:
                return ChartItemType.DAYS_BEFORE_FLIGHT;
            case 1:
                return ChartItemType.PRICE_MONTH;
            default:
                return ChartItemType.PRICE_WEEKDAY;
        }
    }

    @Override // base.ChartItem
    public final ValueProvider getSettings() {
        switch (this.kind) {
            case 0: {
                DaysBeforeFlight daysBeforeFlight = (DaysBeforeFlight) data;
                List days = daysBeforeFlight.getBestDay().getDays();
                // These start values make the first price both the high and the low. With an empty
                // day list, the loop does not run and high stays Integer.MIN_VALUE when it is
                // passed to scaleFactor.
                int high = Integer.MIN_VALUE;
                int low = Integer.MAX_VALUE;
                Iterator lastIt = days.iterator();
                while (lastIt.hasNext()) {
                    Day day = (Day) lastIt.next();
                    if (day.getLowestPrice() > high) {
                        high = day.getLowestPrice();
                    }

                    if (day.getLowestPrice() < low) {
                        low = day.getLowestPrice();
                    }
                }


                // The vertical axis always spans four scale steps, whatever the scaler returns; a
                // step of 50 gives a top of 200.
                int scaleFactor = repo.scaler.scaleFactor(high);
                int maxScaleValue = scaleFactor * 4;
                NumberFormat format = FormatFactory.currencyFormat(formatters, context);
                ArrayList targetViewData = new ArrayList();
                // Counts from 4 down to 0, so five labels are produced top-down. With a step of 50
                // they are the currency forms of 200, 150, 100, 50 and 0.
                int i = 4;
                while (-1 < i) {
                    String formattedValue = format.format(Integer.valueOf(i * scaleFactor));
                    Intrinsics.checkNotNullExpressionValue(formattedValue, "format(...)");
                    targetViewData.add(formattedValue);
                    i--;
                }

                List chartDays = daysBeforeFlight.getBestDay().getDays();
                ArrayList<ChartContent> targetListSub = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(chartDays, 10));
                Iterator localIt = chartDays.iterator();
                while (localIt.hasNext()) {
                    Day currentDay = (Day) localIt.next();
                    // Integer division truncates: a lowest price of 130 with a top of 200 gives
                    // 13000 / 200 = 65. Several days can share the low price, and each of them is
                    // flagged.
                    int pricePercentage = currentDay.getLowestPrice() * 100 / maxScaleValue;
                    boolean isLowest = currentDay.getLowestPrice() == low;

                    ChartContent content = new ChartContent(pricePercentage, isLowest);
                    targetListSub.add(content);
                }

                // Axis labels from 180 down to 0 in steps of 20.
                ArrayList<String> dayLabels = new ArrayList();
                int tick = 180;
                // The last element the -20 stepping reaches from 180 is 0, so the loop stops
                // exactly on it and adds ten labels.
                int lastTick = ProgressionUtilKt.getProgressionLastElement(180, 0, -20);

                if (lastTick <= 180) {
                    while (true) {
                        dayLabels.add(String.valueOf(tick));
                        if (tick == lastTick) {
                            break;
                        }
                        tick -= 20;
                    }
                }
                // A line chart: day labels form the first tick axis and currency labels the
                // second, with one ChartContent per day in getDays order.
                ChartViewData chartViewData = new ChartViewData(ChartType.LINE, targetListSub, new Axis(ScaleType.TICK, dayLabels), new Axis(ScaleType.TICK, targetViewData));

                return new ChartViewContent(chartViewData, 0);
            }
            case 1: {
                PriceMonth priceMonth = (PriceMonth) data;
                List months = priceMonth.getMonths();
                // Same high and low scan as the days chart, over month prices.
                int high = Integer.MIN_VALUE;
                int low = Integer.MAX_VALUE;
                Iterator lastIt = months.iterator();
                while (lastIt.hasNext()) {
                    Month month = (Month) lastIt.next();
                    if (month.getPrice() > high) {
                        high = month.getPrice();
                    }

                    if (month.getPrice() < low) {
                        low = month.getPrice();
                    }
                }


                int scaleFactor = repo.scaler.scaleFactor(high);
                int maxScaleValue = scaleFactor * 4;
                NumberFormat format = FormatFactory.currencyFormat(formatters, context);
                ArrayList targetViewDataHigh = new ArrayList();
                int indexHigh = 4;
                while (-1 < indexHigh) {
                    String formattedValueHigh = format.format(Integer.valueOf(indexHigh * scaleFactor));
                    Intrinsics.checkNotNullExpressionValue(formattedValueHigh, "format(...)");
                    targetViewDataHigh.add(formattedValueHigh);
                    indexHigh--;
                }

                ArrayList targetViewDataLow = new ArrayList();
                // Month names come from DateFormatSymbols for the default locale.
                DateFormatSymbols symbols = new DateFormatSymbols();

                List chartMonths = priceMonth.getMonths();
                ArrayList<ChartContent> targetListSubHigh = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(chartMonths, 10));
                Iterator localIt = chartMonths.iterator();
                while (localIt.hasNext()) {
                    Month currentMonth = (Month) localIt.next();
                    // getMonth is 1-based, so month 3 reads index 2 of getMonths, and only the
                    // first letter is kept as the label. A month of 0 or below throws
                    // ArrayIndexOutOfBoundsException.
                    String monthName = symbols.getMonths()[currentMonth.getMonth() - 1];
                    Intrinsics.checkNotNullExpressionValue(monthName, "get(...)");
                    String monthLabel = monthName.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(monthLabel, "substring(...)");
                    targetViewDataLow.add(monthLabel);

                    // Same percentage rule as the days chart: price * 100 / (4 * step), truncated.
                    int percentage = currentMonth.getPrice() * 100 / maxScaleValue;
                    boolean isLowest = currentMonth.getPrice() == low;
                    ChartContent content = new ChartContent(percentage, isLowest);
                    targetListSubHigh.add(content);
                }

                // A bar chart: month initials form a category axis with one label per bar in list
                // order, and the currency labels form the tick axis.
                ChartViewData chartViewData2 = new ChartViewData(ChartType.BAR, targetListSubHigh, new Axis(ScaleType.CATEGORY, targetViewDataLow), new Axis(ScaleType.TICK, targetViewDataHigh));

                return new ChartViewContent(chartViewData2, 1);
            }
            default: {
                PriceWeekday priceWeekday = (PriceWeekday) data;
                List weekDays = priceWeekday.getWeekdays();
                int high = Integer.MIN_VALUE;
                int low = Integer.MAX_VALUE;
                Iterator lastIt = weekDays.iterator();
                while (lastIt.hasNext()) {
                    Weekday weekday = (Weekday) lastIt.next();
                    if (weekday.getPrice() > high) {
                        high = weekday.getPrice();
                    }

                    if (weekday.getPrice() < low) {
                        low = weekday.getPrice();
                    }
                }


                // Scale step and tick labels are built the same way as in the other two charts.
                int scaleFactor = repo.scaler.scaleFactor(high);
                int maxScaleValue = scaleFactor * 4;
                NumberFormat format = FormatFactory.currencyFormat(formatters, context);
                ArrayList targetViewData = new ArrayList();
                int i = 4;
                while (-1 < i) {
                    // These are the same five labels as in the other charts, but they are
                    // formatted through the number format itself.
                    String formattedValue = format.format(Integer.valueOf(i * scaleFactor));
                    targetViewData.add(formattedValue);
                    i--;
                }

                DateFormatSymbols symbols = new DateFormatSymbols();
                ArrayList targetViewDataCategory = new ArrayList();

                List chartWeekDays = priceWeekday.getWeekdays();
                ArrayList targetList1 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(chartWeekDays, 10));
                Iterator localIt = chartWeekDays.iterator();
                while (localIt.hasNext()) {
                    Weekday currentDay = (Weekday) localIt.next();
                    String day = currentDay.getName();
                    // Monday = 1 ... Saturday = 6; Sunday and unknown names = 7
                    int dayNumber = 7;

                    // The hash only narrows the candidates, and equals confirms the exact
                    // two-letter name. A different name with a matching hash therefore stays at 7,
                    // and matching is case-sensitive.
                    switch (day.hashCode()) {
                        case 2284: {
                            if (day.equals("Fr")) {
                                dayNumber = 5;
                            }
                            break;
                        }
                        case 2498: {
                            if (day.equals("Mo")) {
                                dayNumber = 1;
                            }
                            break;
                        }
                        case 2670: {
                            if (day.equals("Sa")) {
                                dayNumber = 6;
                            }
                            break;
                        }
                        case 2708: {
                            if (day.equals("Th")) {
                                dayNumber = 4;
                            }
                            break;
                        }
                        case 2721: {
                            if (day.equals("Tu")) {
                                dayNumber = 2;
                            }
                            break;
                        }
                        case 2798: {
                            if (day.equals("We")) {
                                dayNumber = 3;
                            }
                            break;
                        }
                    }
                    // The day number is paired with its chart point so that both are reordered
                    // together.
                    int percentage = currentDay.getPrice() * 100 / maxScaleValue;
                    boolean isLowest = currentDay.getPrice() == low;
                    targetList1.add(new Pair(Integer.valueOf(dayNumber), new ChartContent(percentage, isLowest)));
                }

                // The pairs are sorted with SortingComparator(15). Labels and bars are both read
                // from these sorted pairs, so they stay aligned.
                List cmpSorted = kotlin.collections.CollectionsKt.sortedWith(targetList1, new SortingComparator(15));
                ArrayList targetListSub = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(cmpSorted, 10));
                Iterator lastIt2 = cmpSorted.iterator();
                while (lastIt2.hasNext()) {

                    Pair pair2 = (Pair) lastIt2.next();
                    int dayNumber = ((Number) pair2.getFirst()).intValue();
                    // DateFormatSymbols counts weekdays from Sunday = 1
                    int dayOfWeek = dayNumber == 7 ? 1 : ((Number) pair2.getFirst()).intValue() + 1;
                    String day2 = symbols.getWeekdays()[dayOfWeek];
                    Intrinsics.checkNotNullExpressionValue(day2, "get(...)");
                    // Each label keeps the first two characters of the localized weekday name.
                    String dayLabel = day2.substring(0, 2);
                    Intrinsics.checkNotNullExpressionValue(dayLabel, "substring(...)");
                    targetViewDataCategory.add(dayLabel);
                    ChartContent item = (ChartContent) pair2.getSecond();
                    targetListSub.add(item);
                }

                // Weekday labels form the category axis and currency labels the tick axis, with
                // one bar per weekday entry in sorted order.
                ChartViewData chartViewData3 = new ChartViewData(ChartType.BAR, targetListSub, new Axis(ScaleType.CATEGORY, targetViewDataCategory), new Axis(ScaleType.TICK, targetViewData));

                return new ChartViewContent(chartViewData3, 2);
            }
        }
    }

}
