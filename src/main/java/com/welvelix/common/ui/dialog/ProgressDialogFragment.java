package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;

/**
 * A progress dialog described by a Parameter passed in the arguments under "parameter" (see
 * buildArgs). It shows a title, a message and a progress bar (indeterminate, or progress of
 * total with a percentage), a cancel button when the parameter is cancelable (asking for
 * confirmation before cancelling), and after a1() (the task finished) the result text with an
 * OK button. refreshProgress() / z0() redraws after parameter values changed.
 * <p>
 * Several fields have a second, short name that callers write: Parameter id/a/dialogId/taskId,
 * title/d, message/b/c, total/f, progress/e, indeterminate/i_4; the fragment's parameter/s and
 * listener/u/callback.
 */
public class ProgressDialogFragment extends ThinkDialogFragment<FragmentActivity> {
    public static final String KEY_PARAMETER = "parameter";

    /**
     * Hears the end of the dialog: d() when the finished dialog is closed with OK, onCancel()
     * when the user cancelled the task.
     */
    public interface ProgressDialogListener {
        default void d() {
        }

        default void onCancel() {
        }
    }

    public static class Parameter implements Parcelable {
        public String id;
        public String a;
        public String dialogId;
        public String taskId;
        public String title;
        public String d;
        public String message;
        public String b;
        public String c;
        public long total;
        public long f;
        public long progress;
        public long e;
        public boolean indeterminate = true;
        public boolean i_4 = true;
        public boolean cancelable = true;
        public long minShowTime;

        public Parameter() {
        }

        protected Parameter(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.message = in.readString();
            this.total = in.readLong();
            this.progress = in.readLong();
            this.indeterminate = in.readInt() != 0;
            this.cancelable = in.readInt() != 0;
            this.minShowTime = in.readLong();
            this.i_4 = this.indeterminate;
        }

        public String getId() {
            return first(this.id, this.a, this.dialogId, this.taskId);
        }

        public String getTitle() {
            return first(this.title, this.d);
        }

        public String getMessage() {
            return first(this.message, this.b, this.c);
        }

        public long getTotal() {
            return Math.max(this.total, this.f);
        }

        public long getProgress() {
            return Math.max(this.progress, this.e);
        }

        public boolean isIndeterminate() {
            return this.indeterminate && this.i_4;
        }

        static String first(String... values) {
            for (String value : values) {
                if (value != null) {
                    return value;
                }
            }
            return null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(getId());
            dest.writeString(getTitle());
            dest.writeString(getMessage());
            dest.writeLong(getTotal());
            dest.writeLong(getProgress());
            dest.writeInt(isIndeterminate() ? 1 : 0);
            dest.writeInt(this.cancelable ? 1 : 0);
            dest.writeLong(this.minShowTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    public static Bundle buildArgs(Parameter parameter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PARAMETER, parameter);
        return bundle;
    }

    public Parameter parameter;
    public Parameter s;
    public ProgressDialogListener listener;
    public ProgressDialogListener u;
    public ProgressDialogListener callback;
    /**
     * True once the task finished (a1()).
     */
    public boolean c;
    /**
     * The finishing status the task reported.
     */
    public Object q;
    public long showTime;
    public Dialog cancelConfirmDialog;
    public TextView titleTextView;
    public TextView messageTextView;
    public TextView percentTextView;
    public ProgressBar progressBar;

    public void setProgressDialogListener(ProgressDialogListener listener) {
        this.listener = listener;
    }

    public ProgressDialogListener getListener() {
        return this.listener != null ? this.listener : this.u != null ? this.u : this.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Parameter p = args == null ? null : (Parameter) args.getParcelable(KEY_PARAMETER);
        if (this.parameter == null) {
            this.parameter = p != null ? p : new Parameter();
        }
        this.s = this.parameter;
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding / 2);
        this.titleTextView = new TextView(context);
        this.titleTextView.setTextSize(18);
        content.addView(this.titleTextView);
        this.messageTextView = new TextView(context);
        content.addView(this.messageTextView);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        content.addView(this.progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        this.percentTextView = new TextView(context);
        content.addView(this.percentTextView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (this.parameter.cancelable) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.setPositiveButton(android.R.string.ok, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                View cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (cancel != null) {
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCancel();
                        }
                    });
                }
                View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (ok != null) {
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            K(getActivity());
                            ProgressDialogListener l = getListener();
                            if (l != null) {
                                l.d();
                            }
                        }
                    });
                }
                refreshProgress();
            }
        });
        this.showTime = SystemClock.elapsedRealtime();
        return dialog;
    }

    /**
     * Asks whether to cancel; yes tells the listener and closes the dialog.
     */
    public void confirmCancel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.cancelConfirmDialog = new Builder(activity)
                .setTitle(R.string.cancel)
                .setMessage(R.string.th_cancel_confirm)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelTask();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
        this.cancelConfirmDialog.setOwnerActivity(activity);
        this.cancelConfirmDialog.show();
    }

    public void cancelTask() {
        ProgressDialogListener l = getListener();
        if (l != null) {
            l.onCancel();
        }
        K(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (this.cancelConfirmDialog != null) {
            this.cancelConfirmDialog.dismiss();
            this.cancelConfirmDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Redraws title, message and progress from the parameter.
     */
    public void refreshProgress() {
        if (this.progressBar == null) {
            return;
        }
        Parameter p = this.parameter;
        String title = p.getTitle();
        this.titleTextView.setText(title);
        this.titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        String message = p.getMessage();
        this.messageTextView.setText(message);
        this.messageTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        boolean indeterminate = p.isIndeterminate() || p.getTotal() <= 0;
        this.progressBar.setIndeterminate(indeterminate);
        if (!indeterminate) {
            int percent = (int) Math.min(100, p.getProgress() * 100 / p.getTotal());
            this.progressBar.setMax(100);
            this.progressBar.setProgress(percent);
            this.percentTextView.setText(percent + "%");
        }
        this.progressBar.setVisibility(this.c ? View.GONE : View.VISIBLE);
        this.percentTextView.setVisibility(this.c || indeterminate ? View.GONE : View.VISIBLE);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            View cancel = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) {
                cancel.setVisibility(this.c ? View.GONE : View.VISIBLE);
            }
            View ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null) {
                ok.setVisibility(this.c ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void z0() {
        refreshProgress();
    }

    /**
     * Switches to the finished state: the progress goes away and the title (parameter d / title)
     * shows the result with an OK button.
     */
    public void a1() {
        this.c = true;
        refreshProgress();
    }
}
