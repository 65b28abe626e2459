/*
 * Callback for the OCR quota dialog: the positive answer does nothing, and the negative one
 * finishes the activity held by the owning OcrRecognitionCallback.
 */
package app.ui.listeners;

import app.ui.dialog.AdChoiceDialogHelper;

public class OcrWarningCallback implements AdChoiceDialogHelper.Callback {
  public final OcrRecognitionCallback owner;

  public OcrWarningCallback(OcrRecognitionCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onPositive() {
  }

  @Override
  public void onNegative() {
    owner.activity.finish();
  }
}
