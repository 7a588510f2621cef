/*
 * Builds and shows an AlertDialog for a test and returns it. The message and positive button
 * depend on the test's state, checked in the order submitted, locked, open. The positive button
 * calls the matching listener method, while Cancel is always present and only closes the dialog.
 */
package com.belrerix.mcq.view.customview;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.belrerix.mcq.model.pojo.v_generalize.ExamInfo;
import com.known.english_grammar_test_app_offline.R;

/**
 * Shows a test's questions, time and total mark. A submitted test offers its result, a locked one
 * its unlocking for points while the balance covers the cost, and an open one its start.
 */
public class ExamInfoDialog {

    public interface Listener {
        void onStartTest(ExamInfo examInfo);

        void onUnlockTest(ExamInfo examInfo);

        void onOpenResult(ExamInfo examInfo);
    }

    public static AlertDialog show(Activity activity, final ExamInfo examInfo, int balance, int cost, final Listener listener) {
        // Integer division by 60000 turns milliseconds into whole minutes, dropping any remainder:
        // 1,500,000 gives 25 and 90,000 gives 1.
        String message = activity.getString(R.string.exam_info, examInfo.getTotalQ(),
                examInfo.getTotalTime() / 60000, examInfo.getTotalMark());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(examInfo.getTitle())
                .setNegativeButton(android.R.string.cancel, null);
        // A test that is both submitted and locked is treated as submitted.
        if (examInfo.isSubmitted()) {
            builder.setPositiveButton(R.string.action_result, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    listener.onOpenResult(examInfo);
                }
            });
        } else if (examInfo.isLocked()) {
            message += "\n" + activity.getString(R.string.exam_locked, cost, balance);
            // Equal amounts are enough: balance 10 with cost 10 shows Unlock. Balance 9 leaves
            // only Cancel, with the cost line still shown.
            if (balance >= cost) {
                builder.setPositiveButton(R.string.action_unlock, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onUnlockTest(examInfo);
                    }
                });
            }
        } else {
            builder.setPositiveButton(R.string.action_start, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    listener.onStartTest(examInfo);
                }
            });
        }
        return builder.setMessage(message).show();
    }
}
