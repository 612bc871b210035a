/*
 * Builds a line chart of yearly energy history inside a card view. The constructor looks up the
 * chart and runs show once, swallowing any exception. show keeps at most the last 31 years and
 * fills parallel label and value arrays, multiplying by the electricity price when the settings
 * ask for it. It tracks integer bounds while filling the arrays. A LineSet made from the arrays is
 * then drawn in one of three layouts: flat for a single zero year, library-scaled when the bounds
 * are equal, or a stepped Y axis scaled from the maximum.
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

public class HistoryYearElectricity {
    private final LineChartView mChart;
    /**
     * One label per kept year, the year followed by 年, in newList order.
     */
    private String[] mLabels;
    /**
     * Plotted values parallel to mLabels; negative readings are kept as they are.
     */
    private float[] mValues;
    /**
     * Years actually drawn: either the last 31 entries of list or list itself.
     */
    private List<Result.EachYearElectricityBean> newList = new ArrayList<>();
    private List<Result.EachYearElectricityBean> list;
    private String total;
    private final Context mContext;
    private boolean isRmb;
    private Result.PowerSetBean beans;

    /**
     * The chart is drawn during construction, and any exception from show is printed and dropped,
     * leaving the chart as far as show got.
     */
    public HistoryYearElectricity(CardView cardView, Context context, List<Result.EachYearElectricityBean> list, String total, Result.PowerSetBean beans) {
        this.mContext = context;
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

    public void show() {
        // Keeps the last 31 entries: with 35 years, indexes 4 to 34 are drawn.
        if (list.size() > 31) {
            for (int i = list.size() - 31; i < list.size(); i++) {
                newList.add(list.get(i));
            }

        } else {
            newList = list;
        }


        mLabels = new String[newList.size()];
        mValues = new float[newList.size()];

        // Price conversion applies only when settings exist with currency_switch 1; otherwise raw
        // power is plotted.
        if (beans != null) {
            if (beans.getCurrency_switch() == 1) {
                isRmb = true;
            }

        }


        Result.EachYearElectricityBean eachYearElectricityBean = null;
        int max = 0;
        int min = 0;
        for (int i = 0; i < newList.size(); i++) {
            eachYearElectricityBean = newList.get(i);
            mLabels[i] = eachYearElectricityBean.getYear() + "年";
            if (isRmb) {
                Double aDouble = beans.getElectricity_price();
                // Power times price, e.g. 800 at 0.5 gives 400. Values are not clamped, so a
                // negative reading can drive min below 0.
                mValues[i] = Float.valueOf(eachYearElectricityBean.getPower())*aDouble.floatValue();

            } else {
                mValues[i] = Float.valueOf(eachYearElectricityBean.getPower());
            }

            // For a one-year list min is fixed at 0 so only max matters, e.g. 800 gives max 800
            // and min 0. For longer lists the first value seeds both bounds.
            if (i == 0) {
                if (list.size()==1){
                        max = (int) mValues[i];
                        min = 0;

                }else {
                        max = (int) mValues[i];
                        min = (int) mValues[i];

                }
            }
            // These checks also run at index 0, so a single negative year such as -50 ends with
            // max and min both -50.
            if (mValues[i] > max) {
                max = (int) mValues[i];
            }
            if (mValues[i] < min) {
                min = (int) mValues[i];
            }
        }
        Log.e("", "Max:" + max + " min:" + min);

        // Labels and values enter together from the arrays; an empty list gives a set with no
        // points.
        LineSet dataset = new LineSet(mLabels, mValues);
        dataset.setColor(Color.parseColor("#ffffff"))
                .setDotsColor(Color.parseColor("#ffffff"))
                .setThickness(4)
                .beginAt(0);

        // The flat layout is only for exactly one year whose raw power is 0. With an empty list
        // the size test fails first, so the null bean is never read.
        if (list.size() == 1 && Double.valueOf(eachYearElectricityBean.getPower())==0){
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

            // Zero power times a finite price is 0, so max is 0 here and the axis spans 0 to 0
            // with both axes hidden.
            if (max==0){
                mChart.setBorderSpacing(Tools.fromDpToPx(15))
                        .setGrid(ChartView.GridType.FULL, 3, 7, gridPaint)
                        .setAxisBorderValues(0, max)
                        .setYLabels(AxisController.LabelPosition.OUTSIDE)
                        .setLabelsColor(Color.parseColor("#ffffff"))
                        .setAxisColor(Color.parseColor("#ffffff"))
                        .setXAxis(false)
                        .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                        .setYAxis(false);


                mChart.addData(dataset);

            }else {
                mChart.setBorderSpacing(Tools.fromDpToPx(15))
                        .setGrid(ChartView.GridType.FULL, 3, 7, gridPaint)
                        .setAxisBorderValues(0, max, max+0)
                        .setYLabels(AxisController.LabelPosition.OUTSIDE)
                        .setLabelsColor(Color.parseColor("#ffffff"))
                        .setAxisColor(Color.parseColor("#ffffff"))
                        .setXAxis(false)
                        .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                        .setYAxis(false);
                mChart.addData(dataset);

            }

            mChart.show();

        }else {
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

            // No border values are set here, so the chart library picks the Y range. This case
            // covers an empty list, where both bounds stay 0, and values that truncate alike, such
            // as 500.2 and 500.8.
            if (min==max){
                mChart.setBorderSpacing(Tools.fromDpToPx(15))
                        .setGrid(ChartView.GridType.FULL, 3, 7, gridPaint)
                        .setYLabels(AxisController.LabelPosition.OUTSIDE)
                        .setLabelsColor(Color.parseColor("#ffffff"))
                        .setAxisColor(Color.parseColor("#ffffff"))
                        .setXAxis(false)
                        .setFontSize((int) mContext.getResources().getDimension(R.dimen.chart_font_size))
                        .setYAxis(false);


                mChart.addData(dataset);

                mChart.show();
            }else {
                // Y-axis step and number of grid rows derived from the maximum value
                int step =10;
                int stepCount = 10;
                // Example: max 2500 gives step 300, stepCount 8, so 9 grid rows and a top of 2700. Max 150
                // gives step 100, top 200. Up to 100 the step is 10 and the top 110. The top
                // always exceeds the truncated max.
                if (max>100){
                    // k counts whole thousands in max: 1500 gives k 1, step 200, stepCount 7 and a
                    // top of 1600.
                    int k = max/1000;
                    step = (k+1)*100;
                    int te = step % 100;
                    step = step - te;
                    stepCount = (max/step) ;
                }

                // Grid rows equal stepCount+1 so each line falls on a step; only this layout turns
                // the axes on.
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
