/*
 * Turns configuration items into the flat row list for a list screen. The list starts with an
 * optional search header, then has up to three sections, each a header followed by its sorted view
 * models. Items are split into missing, error and working groups. Empty groups get no header, so
 * the sections that appear always keep that order.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import com.google.android.ads.mediationtestsuite.utils.AppUtils;
import com.google.android.ads.mediationtestsuite.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ListContext;

public class ItemListBuilder {

  public static List<ListItem> buildItemList(
      List<ConfigurationItem> dataObjects, ListContext.ListMode listMode) {
    if (dataObjects.isEmpty()) {
      // With no items, the list only holds a header showing the empty message.
      SectionHeaderItem headerItem =
          new SectionHeaderItem(
              -1, AppUtils.getInstance().getEmptyMessage(listMode));
      List<ListItem> headerItemList = new ArrayList<>();
      headerItemList.add(headerItem);
      return headerItemList;
    }

    List<ListItem> listItems = new ArrayList<>();
    // Non-search lists start with a search header when the feature and the config allow it.
    if (AppUtils.getInstance().isFeatureEnabled()
        && AppUtils.isConfigEnabled(ConfigUtils.getConfig())
        && listMode != ListContext.ListMode.SEARCH) {
      listItems.add(new SearchHeaderItem());
    }

    List<ListItem> missingItems = new ArrayList<>();
    List<ListItem> errorItems = new ArrayList<>();
    List<ListItem> successItems = new ArrayList<>();

    // Missing is checked first, so a missing item lands in the missing group even if it also
    // reports working. Anything neither missing nor working counts as an error.
    for (ConfigurationItem item : dataObjects) {
      ItemViewModel itemViewModel = AppUtils.getInstance().createItemViewModel(item);
      if (item.isMissing()) {
        missingItems.add(itemViewModel);
      } else if (item.isWorking()) {
        successItems.add(itemViewModel);
      } else {
        errorItems.add(itemViewModel);
      }
    }

    // Each group is sorted on its own by the view models' natural ordering, so sorting never moves
    // a row into another section.
    Collections.sort(missingItems);
    Collections.sort(errorItems);
    Collections.sort(successItems);

    SectionHeaderItem missingHeader =
        new SectionHeaderItem(
            R.drawable.gmts_quantum_ic_settings_input_component_white_24,
            R.string.gmts_section_missing_components);
    SectionHeaderItem errorHeader =
        new SectionHeaderItem(
            R.drawable.gmts_quantum_ic_signal_wifi_off_white_24,
            R.string.gmts_section_configuration_errors);
    SectionHeaderItem successHeader =
        new SectionHeaderItem(
            R.drawable.gmts_quantum_ic_check_circle_white_24, R.string.gmts_section_working);

    // Example: two working items and one missing item give a missing header, the missing row, a
    // working header and the two working rows, with no error header.
    if (!missingItems.isEmpty()) {
      listItems.add(missingHeader);
      listItems.addAll(missingItems);
    }
    if (!errorItems.isEmpty()) {
      listItems.add(errorHeader);
      listItems.addAll(errorItems);
    }
    if (!successItems.isEmpty()) {
      listItems.add(successHeader);
      listItems.addAll(successItems);
    }

    return listItems;
  }
}
