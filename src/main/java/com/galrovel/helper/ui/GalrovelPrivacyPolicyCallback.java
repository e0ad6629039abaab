package com.galrovel.helper.ui;

/**
 * What PrivacyDialogBuilder reports: the user's choice in the privacy dialog, and that it was shown.
 */
public interface GalrovelPrivacyPolicyCallback {
  void userAgreesToPrivacyPolicy();

  void userDisagreesWithPrivacyPolicy();

  void privacyPolicyShown();
}
