/*
 * Callback interface that passes a JumpParameter to its implementer through OnResponse.
 */
package cp.cleaner.newcooler.callback;

import cp.cleaner.newcooler.model.JumpParameter;

public interface OnJumpResponseListener {
    void OnResponse(JumpParameter jumpParameter);
}
