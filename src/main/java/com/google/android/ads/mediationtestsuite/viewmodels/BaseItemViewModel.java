/*
 * Base for detail rows in the item list. Subclasses supply the texts, captions and missing flag,
 * and this class fixes the row type and keeps an expanded flag.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;

import java.util.List;

public abstract class BaseItemViewModel implements ListItem {

  private boolean expanded;

  public abstract String getTitle(Context context);

  public abstract String getSubtitle(Context context);

  public abstract List<Caption> getCaptions();

  public abstract boolean isMissing();

  @Override
  public ViewType getViewType() {
    return ViewType.DETAIL_ITEM;
  }

  public void setExpanded(boolean isExpanded) {
    expanded = isExpanded;
  }

  /**
   * Because this returns false, the expanded flag has no visible effect unless a subclass
   * overrides it.
   */
  public boolean isExpandable() {
    return false;
  }

  public boolean isExpanded() {
    return expanded;
  }
}
