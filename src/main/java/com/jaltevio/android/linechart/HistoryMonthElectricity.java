/*
 * Builds a line chart of monthly energy history inside a card view. The constructor looks up the
 * chart, stores the month list and power settings, and runs show once, swallowing any exception.
 * show keeps at most the last 31 months and multiplies each reading by the electricity price when
 * the settings ask for it. It tracks integer bounds while adding points, then picks one of three
 * layouts: a flat chart for a single zero month, a one-unit range when the bounds are equal, or a
 * stepped Y axis scaled from the maximum.
 */
package com.jaltevio.android.linechart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import androidx.cardview.widget.CardView;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.jaltevio.android.R;
import com.jaltevio.android.domain.entity.Result;

import java.util.ArrayList;
import java.util.List;

public class HistoryMonthElectricity {
    private final LineChartView mChart;
    private String[] mLabels;
    private float[] mValues;
    /**
     * Months actually drawn: show either appends the last 31 entries of list here or replaces this
     * field with list itself, so it may be the caller's own list.
     */
    private List<Result.EachMonthElectricityBean> newList = new ArrayList<>();
    private List<Result.EachMonthElectricityBean> list;
    private String total;
    private final Context mContext;
    /**
     * Set only in show, when the settings have currency_switch 1; when true, every plotted value
     * is power times electricity price.
     */
    private boolean isRmb;
    private Result.PowerSetBean beans;

    /**
     * The chart is drawn during construction, and any exception from show is printed and dropped.
     * Bad data therefore leaves the chart as far as show got rather than failing the caller.
     */
    public HistoryMonthElectricity(CardView cardView, Context context, List<Result.EachMonthElectricityBean> list, String total, Result.PowerSetBean beans) {
        this.mContext = context;
        // The card must hold a LineChartView with this id; a view of another type throws here,
        // outside the try.
        mChart = (LineChartView) cardView.findViewById(R.id.linechart);
        this.list = list;
        this.total = total;
        this.beans = beans;
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call appends to newList again when list has more than 31 entries and adds another data
     * set to the chart; the constructor already makes one call.
     */
    public void show() {
        // Keeps the last 31 entries: with 40 entries, indexes 9 to 39 are copied and the first 9
        // are not drawn.
        if (list.size() > 31) {
            for (int i = list.size() - 31; i < list.size(); i++) {
                newList.add(list.get(i));
            }

        } else {
            newList = list;
        }


        mLabels = new String[newList.size()];
        mValues = new float[newList.size()];

        if (beans != null) {
            if (beans.getCurrency_switch() == 1) {
                isRmb = true;
            }

        }

        LineSet dataset;
        Result.EachMonthElectricityBean eachMonthElectricityBean = null;
        int max = 0;
        int min = 0;
        dataset = new LineSet();
        for (int i = 0; i < newList.size(); i++) {
            eachMonthElectricityBean = newList.get(i);
            String mo = "";
            // Only even positions and the last one get a month label, so 12 months are labelled at
            // indexes 0, 2, 4, 6, 8, 10 and 11; other points get an empty label.
            if (i % 2 == 0 || i == newList.size() - 1) {
                mo = eachMonthElectricityBean.getMonth() + "月";
            }

            Double powerDouble = Double.valueOf(eachMonthElectricityBean.getPower());
            // Negative readings are plotted as 0, so min never drops below 0 through power alone.
            if (powerDouble <0 ){
                powerDouble = 0.0;
            }else {
                powerDouble.floatValue();
            }
            float kilowatt;
            // In this mode the value is power times price, e.g. 120.5 at price 0.6 plots about
            // 72.3, which counts as 72 for max and min.
            if (isRmb){
                Double aDouble = beans.getElectricity_price();
               kilowatt = powerDouble.floatValue() * aDouble.floatValue();
            }else {
               kilowatt = powerDouble.floatValue();
            }
            // A single point sets max to its truncated value and leaves min at 0. One month of 5.7
            // gives max 5 and the stepped layout, while 0.4 gives max 0 and the one-unit range.
            if (mLabels.length==1){
                max = (int) kilowatt;
            }else {
                if (i == 0) {
                    max = (int) kilowatt;
                    min = (int) kilowatt;
                }
                if (kilowatt > max) {

                    max = (int) kilowatt;
                }
                if (kilowatt < min) {
                    min = (int) kilowatt;
                }
            }

            // The point keeps the full float value; only the bounds are truncated.
            dataset.addPoint(mo, kilowatt);
        }
        // An empty list gets one point at 0 labelled "0"; max and min stay 0, so it reaches the
        // equal-bounds layout with an axis from 0 to 1.
        if (newList.size() == 0) {
            dataset.addPoint("0", 0f);

        }
        Log.e("", "Max:" + max + " min:" + min);

        // The flat layout is only for exactly one month whose raw power is 0. With an empty list
        // the size test fails first, so the null bean is never read.
        if (list.size() == 1 && Double.valueOf(eachMonthElectricityBean.getPower())==0){
            dataset.setColor(Color.parseColor("#ffffff"))
                    .setDotsColor(Color.parseColor("#ffffff"))
                    .setThickness(Tools.fromDpToPx(1))
                    .setThickness(4)
                    .beginAt(0);

            Paint gridPaint = new Paint();
            gridPaint.setColor(Color.parseColor("#e7e7e7"));
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            gridPaint.setStrokeWidth(Tools.fromDpToPx(.7f));

            // The Y axis spans 0 to 0 and both axes are switched off, leaving the grid and the
            // single point.
            mChart.setBorderSpacing(Tools.fromDpToPx(15))
                    .setGrid(ChartView.GridType.FULL, 3, 7, gridPaint)
                    .setAxisBorderValues(0, 0)
                    .setYLabels(AxisController.LabelPosition.OUTSIDE)
                    .setLabelsColor(Color.parseColor("#ffffff"))
                    .setAxisColor(Color.parseColor("#ffffff"))
                    .setXAxis(false)
                    .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                    .setYAxis(false);


            mChart.addData(dataset);

            mChart.show();

        }else {
            dataset.setColor(Color.parseColor("#ffffff"))
                    .setDotsColor(Color.parseColor("#ffffff"))
                    .setGradientFill(new int[]{Color.parseColor("#ffffff"), Color.parseColor("#FD9355")}, new float[]{0, 1})
                    .setThickness(Tools.fromDpToPx(1))
                    .setThickness(4)
                    .beginAt(0);

            Paint gridPaint = new Paint();
            gridPaint.setColor(Color.parseColor("#e7e7e7"));
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            gridPaint.setStrokeWidth(Tools.fromDpToPx(.7f));

            if (min==max){
                // Every value lies in min..min+1 (they share the truncated value), so the range
                // ends at max + 1 rather than collapsing to one value.
                mChart.setBorderSpacing(Tools.fromDpToPx(15))
                        .setGrid(ChartView.GridType.FULL, 3, 7, gridPaint)
                        .setAxisBorderValues(min, max + 1)
                        .setYLabels(AxisController.LabelPosition.OUTSIDE)
                        .setLabelsColor(Color.parseColor("#ffffff"))
                        .setXAxis(false)
                        .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                        .setAxisColor(Color.parseColor("#ffffff"))
                        .setYAxis(false);


                mChart.addData(dataset);

                mChart.show();
            }else {
                // Y-axis step and number of grid rows derived from the maximum value
                int step =10;
                int stepCount = 10;
                // Example: max 2500 gives k 2, step 300, stepCount 8, so 9 grid rows and an axis top of
                // 2700. Max 150 gives step 100, stepCount 1, top 200. Up to 100 the step is 10 and the top
                // 110. The top (stepCount+1)*step always exceeds the truncated max.
                if (max>100){
                    // k counts whole thousands in max, so the step grows by 100 per thousand: 999
                    // gives step 100, 1000 gives 200, and 4321 gives step 500, stepCount 8 and a
                    // top of 4500.
                    int k = max/1000;
                    step = (k+1)*100;
                    int te = step % 100;
                    step = step - te;
                    stepCount = (max/step) ;
                }

                // Grid rows equal stepCount+1 so each horizontal line falls on a step; only this
                // layout turns the axes on.
                mChart.setBorderSpacing(Tools.fromDpToPx(10))
                        .setGrid(ChartView.GridType.FULL, stepCount+1, 7, gridPaint)
                        .setAxisBorderValues(0, (stepCount+1)*step)
                        .setStep(step)
                        .setYLabels(AxisController.LabelPosition.OUTSIDE)
                        .setLabelsColor(Color.parseColor("#ffffff"))
                        .setXAxis(true)
                        .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                        .setAxisColor(Color.parseColor("#ffffff"))
                        .setYAxis(true)
                        .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                        .setAxisColor(Color.parseColor("#ffffff"))
                        .setBorderSpacing(Tools.fromDpToPx(1));

                mChart.addData(dataset);

                mChart.show();
            }
        }

    }
}
