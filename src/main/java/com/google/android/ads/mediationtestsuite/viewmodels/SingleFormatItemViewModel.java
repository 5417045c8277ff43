/*
 * View model for an item with a single format, reading its description from the item and its
 * display name from the format's display string.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import com.google.android.ads.mediationtestsuite.dataobjects.SingleFormatConfigurationItem;

public abstract class SingleFormatItemViewModel<T extends SingleFormatConfigurationItem>
    extends ItemViewModel<T> {

  SingleFormatItemViewModel(T item) {
    super(item);
  }

  public String getDescription() {
    return getItem().getDescription();
  }

  public String getDisplayName() {
    return getItem().getFormat().getDisplayString();
  }

}
