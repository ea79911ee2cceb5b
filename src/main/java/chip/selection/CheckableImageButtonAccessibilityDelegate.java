/*
 * Reports a CheckableImageButton's checked state to accessibility services. Event setup copies
 * isChecked onto the event. Node setup first lets the wrapped original delegate fill the node,
 * then sets checkable from the button's h field and checked from isChecked.
 */
package chip.selection;

import accessibility.AccessibilityDelegateBase;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.CheckableImageButton;

import nodeinfo.NodeInfoWrapper;

public final class CheckableImageButtonAccessibilityDelegate extends AccessibilityDelegateBase {
   public final CheckableImageButton button;

   public CheckableImageButtonAccessibilityDelegate(CheckableImageButton button) {
      this.button = button;
   }

   @Override
   public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(view, event);
      event.setChecked(this.button.isChecked());
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
      // The original delegate runs first so that the checkable and checked values set below
      // replace whatever it wrote.
      this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
      AccessibilityNodeInfo info = nodeInfo.info;
      CheckableImageButton button = this.button;
      info.setCheckable(button.h);
      boolean checked = button.isChecked();
      nodeInfo.info.setChecked(checked);
   }
}
