/*
 * Click listener that closes the given dialog, and does nothing once the owning product activity
 * is already finishing.
 */
package cn.eltelio.app;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final ProductInfoActivity owner;
  private final AlertDialog dialog;
  CloseDialogListener(ProductInfoActivity owner, AlertDialog dialog) {
    super();
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    boolean finishing = this.owner.isFinishing();
    if (finishing)
      return;
    this.dialog.dismiss();
  }
}
