/*
 * Callback that receives the home suggestion categories on success, or a status code and an error
 * string on failure.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.entity.bean.home.SuggestSpeakCategories;

import java.util.List;

public interface IGetHomeSuggestCallback {

    void onGetHomeSuggestSucceed(List<SuggestSpeakCategories> suggestSpeakCategoriesList);

    void onGetHomeSuggestFailed(String status, String errorStr);
}
