/*
 * Base activity that opens other screens with an optional JumpParameter in the intent. When a
 * listener is given, it waits for a result and passes back the JumpParameter that the opened
 * screen returns. One listener field is shared by every jump from this activity, so the latest
 * jump decides who hears a result. It also shows a simple OK/Cancel dialog.
 */
package cp.cleaner.newcooler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import cp.cleaner.newcooler.callback.OnJumpResponseListener;
import cp.cleaner.newcooler.model.JumpParameter;

/**
 * Opens screens with a JumpParameter and hands back what the opened screen returns.
 */
public class BaseActivity2 extends AppCompatActivity {

    public static final String EXTRA_PARAMETER = "jumpParameter";
    /**
     * Request code that onActivityResult matches to tell jump results apart from the activity's
     * other requests.
     */
    private static final int REQUEST_JUMP = 0x4A50;

    public BaseActivity2 me = this;
    private OnJumpResponseListener onJumpResponseListener;

    public void jump(Class<?> cls) {
        jump(cls, null, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        jump(cls, parameter, null);
    }

    public void jump(Class<?> cls, OnJumpResponseListener listener) {
        jump(cls, null, listener);
    }

    public void jump(Class<?> cls, JumpParameter parameter, OnJumpResponseListener listener) {
        Intent intent = new Intent(me, cls);
        if (parameter != null) {
            intent.putExtra(EXTRA_PARAMETER, parameter);
        }
        // Replaces any earlier listener, including with null, so a result still pending from an
        // earlier jump goes to this listener, or nowhere if it is null.
        onJumpResponseListener = listener;
        if (listener == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, REQUEST_JUMP);
        }
    }

    public JumpParameter getParameter() {
        JumpParameter parameter = (JumpParameter) getIntent().getSerializableExtra(EXTRA_PARAMETER);
        // A screen opened without a parameter gets an empty one, so callers can read keys without
        // a null check.
        return parameter == null ? new JumpParameter() : parameter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent must carry a JumpParameter under EXTRA_PARAMETER; results without
        // data, such as a plain back press, reach no listener.
        if (requestCode == REQUEST_JUMP && onJumpResponseListener != null && data != null
                && data.hasExtra(EXTRA_PARAMETER)) {
            onJumpResponseListener.OnResponse((JumpParameter) data.getSerializableExtra(EXTRA_PARAMETER));
        }
    }

    public void showMessageDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener onOkClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOkClickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
