/*
 * Builds the exam result layout and renders a result summary into it: a score, a total count, one
 * tag per outcome and a topic line with the date. The score depends on application settings that
 * the constructor reads once from a JSON preference. When those settings are missing, unreadable
 * or have negative marking off, the score is the plain correct count. Clicks on the share and
 * solutions buttons are relayed to every registered listener, and the share request carries the
 * result container view rather than the button.
 */
package com.belrerix.mcq.view.activity.modeltestresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.base.ListenableView;

import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.view.customview.TagView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.AdSettings;
import com.libwork.libcommon.PrefStore;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TestResultViewImpl extends ListenableView<ModelTestResultView.TestResultListener>
        implements ModelTestResultView {

    private TextView gotScoreLabel;
    private TextView totalScoreLabel;
    private TextView topicLabel;
    private TagView correctTag;
    private TagView wrongTag;
    private TagView skippedTag;

    private ApplicationSettings appSettings = null;


    public TestResultViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        // The root is inflated with attachToRoot false, so the null parent the activity passes
        // still works and the activity attaches the root itself.
        setView(layoutInflater.inflate(R.layout.activity_test_result_2, parent, false));

        gotScoreLabel = findView(R.id.labelGotScore);
        totalScoreLabel = findView(R.id.labelTotalScore);
        topicLabel = findView(R.id.labelTopic);

        correctTag = findView(R.id.tagCA);
        wrongTag = findView(R.id.tagWA);
        skippedTag = findView(R.id.tagUA);

        findView(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each registered listener receives the result container view, the area that gets
                // captured and shared.
                for (ModelTestResultView.TestResultListener listener : getListeners()) {
                    listener.shareResult(findView(R.id.resultView));
                }
            }
        });

        findView(R.id.btnSolutions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ModelTestResultView.TestResultListener listener : getListeners()) {
                    listener.openSolutions();
                }
            }
        });

        // Only fields marked with Gson's Expose annotation are read from the stored JSON. If
        // reading or parsing throws, appSettings stays null and calculateScore takes its
        // plain-count branch.
        try {
            String settingsJson = PrefStore.getInstance(getViewContext()).getString("_key_settings_format_");
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            appSettings = gson.fromJson(settingsJson, ApplicationSettings.class);

        } catch (Exception e) {}

    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void onResume() {
        AdSettings.getInstance(getViewContext()).refresh();
        AdSettings.getInstance(getViewContext()).isAdEnabled();
    }

    @Override
    public void showSummary(ResultSummaryEntity summary) {

        // Concatenating a float prints its Java string form, so a whole score such as 7 shows as
        // 7.0 and 9.25 shows as 9.25.
        gotScoreLabel.setText("" + calculateScore(summary.getCa(), summary.getWa(), appSettings));


        // The total is the sum of the three counts; for example, 10 correct, 3 wrong and 2 skipped
        // give "out of 15".
        totalScoreLabel.setText("out of " + ((summary.getCa() + summary.getWa()) + summary.getUnattempted()));

        correctTag.setTagText(String.format("correct(%d)", summary.getCa()));
        wrongTag.setTagText(String.format("wrong(%d)", summary.getWa()));
        skippedTag.setTagText(String.format("skipped(%d)", summary.getUnattempted()));
        // getDate is passed to Date as epoch milliseconds and shown as day.month.year in the
        // default time zone.
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        topicLabel.setText(summary.getTopic() + " || " + df.format(new Date(summary.getDate())));
    }

    /**
     * With negative marking on, the score is the correct count times the mark per question, minus
     * the wrong count times the penalty, floored at zero. For example, 10 correct at 1 mark and 3
     * wrong at 0.25 give 9.25, while 1 correct and 8 wrong give -1, which is shown as 0. The
     * result is rounded to at most two decimals by formatting it with #.## and parsing it back.
     */
    private float calculateScore(int ca, int wa, ApplicationSettings appSettings) {
        if (appSettings != null && appSettings.getNegativeMarkEnabled()) {
            double score = (double) (ca * appSettings.getMarkPerQuestion()) - wa * appSettings.getNegativeMarking();
            if (score < 0) score = 0;
            // fixed symbols so the formatted text can be parsed back as a float
            DecimalFormat decim1 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            return Float.valueOf(decim1.format(score));
        } else {
            // This uses the same formatting as the branch above; a whole count never gains
            // decimals, so this returns the correct count as a float.
            DecimalFormat decim1 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            return Float.valueOf(decim1.format((float) ca));
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

}
