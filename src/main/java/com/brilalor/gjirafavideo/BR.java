/*
 * Lists the integer ids that data binding uses for every layout variable and bindable property in
 * the module; bindings and Epoxy models pass these numbers as literals. The reply model binds
 * localization as 30, commentDelegate as 6, viewModel as 46 and fontViewModel as 21, and the
 * settings binding accepts 46, 21 and 2. Since the ids run alphabetically, adding a name shifts
 * every id after it, and all those literals with it.
 */
package com.brilalor.gjirafavideo;

/**
 * Generated file. Do not modify!
 * Binding variable and bindable property ids: _all is 0, the names after it run in alphabetical
 * order.
 */
public class BR {
  /**
   * _all is the id that means every property of an observable changed; the settings binding's
   * field callbacks react only to id 0.
   */
  public static final int _all = 0;

  public static final int avatar = 1;

  public static final int backButtonDelegate = 2;

  public static final int canDelete = 3;

  public static final int canUpload = 4;

  public static final int commentBadges = 5;

  public static final int commentDelegate = 6;

  public static final int commentId = 7;

  public static final int commentReplies = 8;

  public static final int controller = 9;

  public static final int count = 10;

  public static final int countryId = 11;

  public static final int currentPosition = 12;

  public static final int currentReply = 13;

  public static final int date = 14;

  public static final int disliked = 15;

  public static final int dislikes = 16;

  public static final int entityId = 17;

  public static final int expanded = 18;

  public static final int firstName = 19;

  public static final int font = 20;

  public static final int fontViewModel = 21;

  public static final int fullName = 22;

  public static final int gender = 23;

  public static final int id = 24;

  public static final int lastHeaderItem = 25;

  public static final int lastName = 26;

  public static final int liked = 27;

  public static final int likes = 28;

  public static final int loadMorePage = 29;

  public static final int localization = 30;

  public static final int message = 31;

  public static final int notifications = 32;

  public static final int ownerEntityId = 33;

  public static final int profileImageUrl = 34;

  public static final int repliesCount = 35;

  public static final int repliesDialog = 36;

  public static final int role = 37;

  public static final int selectedGender = 38;

  public static final int showLoader = 39;

  public static final int showPasswordEye = 40;

  public static final int title = 41;

  public static final int topComment = 42;

  public static final int unreadNotificationCount = 43;

  public static final int user = 44;

  public static final int username = 45;

  public static final int viewModel = 46;
}
