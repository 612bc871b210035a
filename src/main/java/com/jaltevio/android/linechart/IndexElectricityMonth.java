/*
 * Builds a line chart of daily energy for a month inside a card view. The constructor resets the
 * chart, then runs show once, printing and logging any exception. show keeps at most the last 31
 * days, labels days sparsely when there are more than seven, and clamps negative readings to 0. It
 * multiplies by the electricity price when the settings ask for it and adds each point to a
 * LineSet while tracking an integer maximum. A single zero day gets a flat 0 to 0 axis; every
 * other case gets a Y axis whose step and row count come from that maximum.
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

public class IndexElectricityMonth {
    private final LineChartView mChart;
    private String[] mLabels;
    private float[] mValues;
    /**
     * Days actually drawn: either the last 31 entries of list or list itself.
     */
    private List<Result.EachDateElectricityBean> newList = new ArrayList<>();
    private List<Result.EachDateElectricityBean> list;
    private String total;
    private final Context mContext;
    /**
     * Set only in show, from currency_switch 1 in the settings; when true, each value is power
     * times price.
     */
    private boolean isRmb;
    private Result.PowerSetBean beans;

    public IndexElectricityMonth(CardView cardView, Context context, List<Result.EachDateElectricityBean> list, String total, Result.PowerSetBean beans) {
        this.mContext = context;
        mChart = (LineChartView) cardView.findViewById(R.id.linechart);
        // The reset comes before show, which only adds a data set and never removes one.
        mChart.reset();
        this.list = list;
        this.total = total;
        this.beans = beans;
        // Any exception from show is printed and logged, so construction does not fail on bad data
        // and the chart is left as far as show got.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("IndexElectricityMonth", e.toString());
        }

    }

    public void show() {
        // Keeps the last 31 entries: with 33 days, indexes 2 to 32 are drawn.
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
        Result.EachDateElectricityBean eachDateElectricityBean = null;
        int max = 0;
        int min = 0;
        dataset = new LineSet();
        for (int i = 0; i < newList.size(); i++) {
            eachDateElectricityBean = newList.get(i);
            String mo = "";
            // Over 7 days, only every third point is labelled, at indexes 0, 3, 6 and so on, so 30
            // days give 10 labels. With 7 or fewer days, each day is labelled.
            if (newList.size() > 7) {
                if (i % 3 == 0) {
                    mo = eachDateElectricityBean.getDate() + "日";
                }
            } else {
                mo = eachDateElectricityBean.getDate() + "日";
            }

            Double powerDouble = Double.valueOf(eachDateElectricityBean.getPower());
            // Negative readings are plotted as 0.
            if (powerDouble < 0) {
                powerDouble = 0.0;
            } else {
                powerDouble.floatValue();
            }
            float kilowatt;
            if (isRmb) {
                Double aDouble = beans.getElectricity_price();
                // For example, 12.5 at price 0.8 plots 10.
                kilowatt = powerDouble.floatValue() * aDouble.floatValue();
            } else {
                kilowatt = powerDouble.floatValue();
            }
            // A single point sets only max, leaving min at 0.
            if (mLabels.length == 1) {
                max = (int) kilowatt;
            } else {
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

            // The point keeps the full float value; only max and min are truncated.
            dataset.addPoint(mo, kilowatt);
        }
        Log.e("", "Max:" + max + " min:" + min);
        // The flat layout is only for exactly one day whose raw power is 0. An empty list fails
        // the size test first, so the null bean is never read, and it goes on to the stepped
        // layout with no points.
        if (newList.size() == 1 && Double.valueOf(eachDateElectricityBean.getPower()) ==0) {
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

            // Axis fixed at 0 to 0, with both axes on.
            mChart.setBorderSpacing(Tools.fromDpToPx(15))
                    .setGrid(ChartView.GridType.FULL, 3, 7, gridPaint)
                    .setAxisBorderValues(0, 0)
                    .setYLabels(AxisController.LabelPosition.OUTSIDE)
                    .setLabelsColor(Color.parseColor("#ffffff"))
                    .setAxisColor(Color.parseColor("#ffffff"))
                    .setXAxis(true)
                    .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                    .setYAxis(true);


            mChart.addData(dataset);

            mChart.show();

        } else {
            dataset.setColor(Color.parseColor("#ffffff"))
                    .setFill(Color.parseColor("#FD9355"))
                    .setGradientFill(new int[]{Color.parseColor("#ffffff"), Color.parseColor("#FD9355")}, new float[]{0, 1})
                    .setDotsColor(Color.parseColor("#ffffff"))
                    .setThickness(Tools.fromDpToPx(1))
                    .setThickness(4)
                    .beginAt(0);

            Paint gridPaint = new Paint();
            gridPaint.setColor(Color.parseColor("#e7e7e7"));
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            gridPaint.setStrokeWidth(Tools.fromDpToPx(.7f));
            // Y-axis step and number of grid rows derived from the maximum value
            int step = 10;
            int stepCount;
            // Example: max 345 gives stepCount 3, step 100, 4 grid rows, top 400. Max 57 gives stepCount 5, step
            // 10, top 60. Below 10, stepCount is forced to 1, so there are at least two rows and a top of
            // 20. Min is not used.
            if (max>100){
                // Above 100 each step is 100: max 1234 gives stepCount 12, 13 grid rows and a top
                // of 1300.
                stepCount = max/100;
                step = 100;
            }else {
                // An empty list also lands here with max 0, so it gets stepCount 1 and a top of
                // 20.
                stepCount = max/10;
                if (stepCount == 0){
                    stepCount =1;
                }
            }
            // Grid rows equal stepCount+1 so each horizontal line falls on a step.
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
