/*
 * Resolves Android data binding requests for 141 layouts: given an R.layout id and an inflated
 * root view, getDataBinder turns the id into a small ordinal through a static SparseIntArray,
 * switches on that ordinal, checks that the view's tag is the exact string expected for that
 * layout, and constructs the matching BindingImpl with the supplied component. getLayoutId runs
 * the opposite way, looking a tag string up in a lazily built HashMap to get the R.layout id, and
 * convertBrIdToString maps an int id to a name through a one-entry SparseArray. Ids and tags
 * outside these tables produce null or 0 rather than an exception, while a known layout with an
 * absent or mismatched tag throws. All lookup tables are static, filled once during class
 * initialisation and only read afterwards, and collectDependencies hands back one extra mapper
 * from the library's base adapters package.
 */
package com.telvavan.pawpular;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.telvavan.pawpular.databinding.AcceptDeclineDialogFragmentBindingImpl;
import com.telvavan.pawpular.databinding.AddGroupMemberRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.AddTimeRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.AddedServiceRowBindingImpl;
import com.telvavan.pawpular.databinding.AssignRoleRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.BusinessFollowingFragmentBindingImpl;
import com.telvavan.pawpular.databinding.BusinessTimeLayoutBindingImpl;
import com.telvavan.pawpular.databinding.ChatItemBindingImpl;
import com.telvavan.pawpular.databinding.ChatMembersBindingImpl;
import com.telvavan.pawpular.databinding.CouponFragmentBindingImpl;
import com.telvavan.pawpular.databinding.CouponListRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.CurrencyDialogBindingImpl;
import com.telvavan.pawpular.databinding.CurrencyRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.DialogLayoutSortBindingImpl;
import com.telvavan.pawpular.databinding.DocumentRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.FragmentAddCouponBindingImpl;
import com.telvavan.pawpular.databinding.FragmentAddPetBindingImpl;
import com.telvavan.pawpular.databinding.FragmentAddReviewDialogBindingImpl;
import com.telvavan.pawpular.databinding.FragmentAddTeamMemberBindingImpl;
import com.telvavan.pawpular.databinding.FragmentAnotherLanguageDialogBindingImpl;
import com.telvavan.pawpular.databinding.FragmentAssignRoleBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBackgoundCheckBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBackgoundCheckNewBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBackgoundPendingBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBookingSuccessBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBusinessAddAddressBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBusinessPersonalizeBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBusinessSetupBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBindingImpl;
import com.telvavan.pawpular.databinding.FragmentBusinessThanksBindingImpl;
import com.telvavan.pawpular.databinding.FragmentChatBindingImpl;
import com.telvavan.pawpular.databinding.FragmentChoseGroomerServicesBindingImpl;
import com.telvavan.pawpular.databinding.FragmentCreateGroomingProfileBindingImpl;
import com.telvavan.pawpular.databinding.FragmentCreateGroupBindingImpl;
import com.telvavan.pawpular.databinding.FragmentCustomerSupportBindingImpl;
import com.telvavan.pawpular.databinding.FragmentDocumentUpdateBindingImpl;
import com.telvavan.pawpular.databinding.FragmentDocumentVerificationBindingImpl;
import com.telvavan.pawpular.databinding.FragmentEditGroupBindingImpl;
import com.telvavan.pawpular.databinding.FragmentEmergencyContactDetailBindingImpl;
import com.telvavan.pawpular.databinding.FragmentEmergencyContactUpdateBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGetVerifiedBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomerBusinessBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomerTeamBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingBookingsDetailsBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingCheckoutBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingCouponListBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingDashboardBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingDetailBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingDirectionBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingFilterBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingFollowersListBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingInviteUserBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingReviewBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingReviewListBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroomingScheduleDetailBindingImpl;
import com.telvavan.pawpular.databinding.FragmentGroupDetailBindingImpl;
import com.telvavan.pawpular.databinding.FragmentJobDetailsBindingImpl;
import com.telvavan.pawpular.databinding.FragmentLanguageBindingImpl;
import com.telvavan.pawpular.databinding.FragmentMyJobListBindingImpl;
import com.telvavan.pawpular.databinding.FragmentOtherPlateformUrlBindingImpl;
import com.telvavan.pawpular.databinding.FragmentPetWalkingBindingImpl;
import com.telvavan.pawpular.databinding.FragmentProfiliePreviewBindingImpl;
import com.telvavan.pawpular.databinding.FragmentPropertyBindingImpl;
import com.telvavan.pawpular.databinding.FragmentProviderAddServiceBindingImpl;
import com.telvavan.pawpular.databinding.FragmentProviderCreatePackageBindingImpl;
import com.telvavan.pawpular.databinding.FragmentProviderProfileBindingImpl;
import com.telvavan.pawpular.databinding.FragmentProviderViewPackageBindingImpl;
import com.telvavan.pawpular.databinding.FragmentReferEarnBindingImpl;
import com.telvavan.pawpular.databinding.FragmentSearchUserBindingImpl;
import com.telvavan.pawpular.databinding.FragmentSelectGroupMemberBindingImpl;
import com.telvavan.pawpular.databinding.FragmentServiceAccountTypeBindingImpl;
import com.telvavan.pawpular.databinding.FragmentServiceBookingBindingImpl;
import com.telvavan.pawpular.databinding.FragmentServiceNewBindingImpl;
import com.telvavan.pawpular.databinding.FragmentSkillsBindingImpl;
import com.telvavan.pawpular.databinding.FragmentSubscriptionBindingImpl;
import com.telvavan.pawpular.databinding.FragmentSubscriptionListBindingImpl;
import com.telvavan.pawpular.databinding.FragmentSubscriptionNewBindingImpl;
import com.telvavan.pawpular.databinding.FragmentTeamListBindingImpl;
import com.telvavan.pawpular.databinding.FragmentTestimonialReviewBindingImpl;
import com.telvavan.pawpular.databinding.FragmentThankYouBindingImpl;
import com.telvavan.pawpular.databinding.FragmentUpdateAboutBindingImpl;
import com.telvavan.pawpular.databinding.FragmentUpdateLanguageDialogBindingImpl;
import com.telvavan.pawpular.databinding.FragmentViewProviderProfileBindingImpl;
import com.telvavan.pawpular.databinding.FragmentViewedListBindingImpl;
import com.telvavan.pawpular.databinding.GroomerChoseServiceLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomerPackageListRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomerPackageServiceLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomingAdapterBindingImpl;
import com.telvavan.pawpular.databinding.GroomingAdditionalDialogLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomingAdditionalServiceHeaderLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomingAdditionalServiceItemLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomingPackageBindingImpl;
import com.telvavan.pawpular.databinding.GroomingPackageInnerLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomingPetsAdapterBindingImpl;
import com.telvavan.pawpular.databinding.GroomingReviewRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.GroomingServicesBindingImpl;
import com.telvavan.pawpular.databinding.HeaderCartBindingImpl;
import com.telvavan.pawpular.databinding.IncludeProgressBarBindingImpl;
import com.telvavan.pawpular.databinding.JobListAdapterBindingImpl;
import com.telvavan.pawpular.databinding.LanguageLayoutUserBindingImpl;
import com.telvavan.pawpular.databinding.LayoutAllSuggestionFragmentBindingImpl;
import com.telvavan.pawpular.databinding.LayoutBusinessTimeslotBindingImpl;
import com.telvavan.pawpular.databinding.LayoutPetUsernameBindingImpl;
import com.telvavan.pawpular.databinding.LayoutPreviewBusinessTimeSlotBindingImpl;
import com.telvavan.pawpular.databinding.LayoutProfileLanguageBindingImpl;
import com.telvavan.pawpular.databinding.LayoutProfilePreviewServiceBindingImpl;
import com.telvavan.pawpular.databinding.LayoutServicelistAdapterBindingImpl;
import com.telvavan.pawpular.databinding.LayoutSignupPopupBindingImpl;
import com.telvavan.pawpular.databinding.MoreFragmentBindingImpl;
import com.telvavan.pawpular.databinding.MyAddedServicesInnerLayoutBindingImpl;
import com.telvavan.pawpular.databinding.MyJobsFragmentBindingImpl;
import com.telvavan.pawpular.databinding.NoRecordFoundBindingImpl;
import com.telvavan.pawpular.databinding.OtpDialogLayoutBindingImpl;
import com.telvavan.pawpular.databinding.PetprofileFragmentBindingImpl;
import com.telvavan.pawpular.databinding.PetsdetailsFragmentBindingImpl;
import com.telvavan.pawpular.databinding.PopupTeamAssignListBindingImpl;
import com.telvavan.pawpular.databinding.ProviderServiceRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.RecentListFragmentBindingImpl;
import com.telvavan.pawpular.databinding.RecentListItemBindingImpl;
import com.telvavan.pawpular.databinding.ReplayReviewLayoutBindingImpl;
import com.telvavan.pawpular.databinding.SearchUserListRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.SearchViewBindingImpl;
import com.telvavan.pawpular.databinding.SelectedGroomingServiceBindingImpl;
import com.telvavan.pawpular.databinding.ServerErrorLayoutBindingImpl;
import com.telvavan.pawpular.databinding.ServiceFragmentBindingImpl;
import com.telvavan.pawpular.databinding.ServiceProvideBookingListRowLayoutBindingImpl;
import com.telvavan.pawpular.databinding.ServiceProviderLayoutBindingImpl;
import com.telvavan.pawpular.databinding.ServiceRowInAddCouponBindingImpl;
import com.telvavan.pawpular.databinding.ServiceSelectPetsRowsBindingImpl;
import com.telvavan.pawpular.databinding.ServiceTabFragmentBindingImpl;
import com.telvavan.pawpular.databinding.ServicesOptionsRowLayoutNewDesignBindingImpl;
import com.telvavan.pawpular.databinding.ShoppingFragmentBindingImpl;
import com.telvavan.pawpular.databinding.SuggestionLayoutBindingImpl;
import com.telvavan.pawpular.databinding.TeamListLayoutBindingImpl;
import com.telvavan.pawpular.databinding.TeamMemberLayoutBindingImpl;
import com.telvavan.pawpular.databinding.TimePickerLayoutBindingImpl;
import com.telvavan.pawpular.databinding.UnfollowDialogFragmentBindingImpl;
import com.telvavan.pawpular.databinding.UnfollowpetDialogBindingImpl;
import com.telvavan.pawpular.databinding.UserInfoLayoutBindingImpl;
import com.telvavan.pawpular.databinding.ViewedRowLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is a static field, so separate instances of this mapper
 * read the same data and behave alike for the same arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Ordinals start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as "not a layout of this table"; a layout given ordinal 0 could never
   * reach its case.
   */
  private static final int LAYOUT_ACCEPTDECLINEDIALOGFRAGMENT = 1;

  /**
   * Ordinals rise by one in the ascending name order of the layouts, the same order as the
   * imports, the put calls and the switch cases, which makes a gap or a clash easy to spot when a
   * layout is added.
   */
  private static final int LAYOUT_ADDGROUPMEMBERROWLAYOUT = 2;

  /**
   * These values must be compile-time constants because they serve as case labels in
   * getDataBinder; two constants sharing a value would fail compilation there with a duplicate
   * case label.
   */
  private static final int LAYOUT_ADDTIMEROWLAYOUT = 3;

  /**
   * added_service_row gets 4, after add_time_row_layout at 3, because in string order the
   * underscore character sorts before the letter d.
   */
  private static final int LAYOUT_ADDEDSERVICEROW = 4;

  /**
   * The ordinals are private and never leave this class: callers see only R.layout ids and tag
   * strings, so renumbering touches no other code as long as the matching put and case change with
   * it.
   */
  private static final int LAYOUT_ASSIGNROLEROWLAYOUT = 5;

  /**
   * A layout whose name ends in _fragment is bound here exactly like any other layout; the mapper
   * draws no distinction between screens, dialogs and list rows.
   */
  private static final int LAYOUT_BUSINESSFOLLOWINGFRAGMENT = 6;

  private static final int LAYOUT_BUSINESSTIMELAYOUT = 7;

  /**
   * Worked case: INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.chat_item) returns 8, and the case
   * labelled with this constant then expects the tag layout/chat_item_0 before building
   * ChatItemBindingImpl.
   */
  private static final int LAYOUT_CHATITEM = 8;

  /**
   * chat_members follows chat_item at 9 because "item" sorts before "members" after the shared
   * chat_ prefix.
   */
  private static final int LAYOUT_CHATMEMBERS = 9;

  private static final int LAYOUT_COUPONFRAGMENT = 10;

  private static final int LAYOUT_COUPONLISTROWLAYOUT = 11;

  /**
   * currency_dialog and currency_row_layout get neighbouring ordinals 12 and 13 but remain fully
   * separate entries with separate tags and binding classes.
   */
  private static final int LAYOUT_CURRENCYDIALOG = 12;

  private static final int LAYOUT_CURRENCYROWLAYOUT = 13;

  private static final int LAYOUT_DIALOGLAYOUTSORT = 14;

  private static final int LAYOUT_DOCUMENTROWLAYOUT = 15;

  /**
   * Ordinals 16 through 85 cover the seventy layouts whose names start with fragment_, the largest
   * group in the table.
   */
  private static final int LAYOUT_FRAGMENTADDCOUPON = 16;

  private static final int LAYOUT_FRAGMENTADDPET = 17;

  private static final int LAYOUT_FRAGMENTADDREVIEWDIALOG = 18;

  private static final int LAYOUT_FRAGMENTADDTEAMMEMBER = 19;

  private static final int LAYOUT_FRAGMENTANOTHERLANGUAGEDIALOG = 20;

  private static final int LAYOUT_FRAGMENTASSIGNROLE = 21;

  /**
   * The spelling of this constant follows the resource name exactly; the tag string and the
   * binding class name use the same spelling, so correcting one alone would break the match.
   */
  private static final int LAYOUT_FRAGMENTBACKGOUNDCHECK = 22;

  private static final int LAYOUT_FRAGMENTBACKGOUNDCHECKNEW = 23;

  private static final int LAYOUT_FRAGMENTBACKGOUNDPENDING = 24;

  private static final int LAYOUT_FRAGMENTBOOKINGSUCCESS = 25;

  private static final int LAYOUT_FRAGMENTBUSINESSADDADDRESS = 26;

  private static final int LAYOUT_FRAGMENTBUSINESSPERSONALIZE = 27;

  private static final int LAYOUT_FRAGMENTBUSINESSSETUP = 28;

  /**
   * A layout with a _new suffix gets its own ordinal, constant, tag and binding class; it shares
   * nothing at run time with fragment_business_setup at 28.
   */
  private static final int LAYOUT_FRAGMENTBUSINESSSETUPNEW = 29;

  private static final int LAYOUT_FRAGMENTBUSINESSTHANKS = 30;

  private static final int LAYOUT_FRAGMENTCHAT = 31;

  private static final int LAYOUT_FRAGMENTCHOSEGROOMERSERVICES = 32;

  private static final int LAYOUT_FRAGMENTCREATEGROOMINGPROFILE = 33;

  private static final int LAYOUT_FRAGMENTCREATEGROUP = 34;

  private static final int LAYOUT_FRAGMENTCUSTOMERSUPPORT = 35;

  private static final int LAYOUT_FRAGMENTDOCUMENTUPDATE = 36;

  private static final int LAYOUT_FRAGMENTDOCUMENTVERIFICATION = 37;

  private static final int LAYOUT_FRAGMENTEDITGROUP = 38;

  private static final int LAYOUT_FRAGMENTEMERGENCYCONTACTDETAIL = 39;

  private static final int LAYOUT_FRAGMENTEMERGENCYCONTACTUPDATE = 40;

  private static final int LAYOUT_FRAGMENTGETVERIFIED = 41;

  private static final int LAYOUT_FRAGMENTGROOMERBUSINESS = 42;

  private static final int LAYOUT_FRAGMENTGROOMERTEAM = 43;

  /**
   * fragment_grooming at 44 comes before the twelve fragment_grooming_ layouts at 45 to 56 because
   * a shorter name sorts ahead of its own extensions.
   */
  private static final int LAYOUT_FRAGMENTGROOMING = 44;

  private static final int LAYOUT_FRAGMENTGROOMINGBOOKINGSDETAILS = 45;

  private static final int LAYOUT_FRAGMENTGROOMINGCHECKOUT = 46;

  private static final int LAYOUT_FRAGMENTGROOMINGCOUPONLIST = 47;

  private static final int LAYOUT_FRAGMENTGROOMINGDASHBOARD = 48;

  private static final int LAYOUT_FRAGMENTGROOMINGDETAIL = 49;

  private static final int LAYOUT_FRAGMENTGROOMINGDIRECTION = 50;

  private static final int LAYOUT_FRAGMENTGROOMINGFILTER = 51;

  private static final int LAYOUT_FRAGMENTGROOMINGFOLLOWERSLIST = 52;

  private static final int LAYOUT_FRAGMENTGROOMINGINVITEUSER = 53;

  private static final int LAYOUT_FRAGMENTGROOMINGREVIEW = 54;

  private static final int LAYOUT_FRAGMENTGROOMINGREVIEWLIST = 55;

  private static final int LAYOUT_FRAGMENTGROOMINGSCHEDULEDETAIL = 56;

  /**
   * fragment_group_detail sorts after all fragment_grooming_ entries because "grou" follows "groo"
   * letter by letter.
   */
  private static final int LAYOUT_FRAGMENTGROUPDETAIL = 57;

  private static final int LAYOUT_FRAGMENTJOBDETAILS = 58;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 59;

  private static final int LAYOUT_FRAGMENTMYJOBLIST = 60;

  private static final int LAYOUT_FRAGMENTOTHERPLATEFORMURL = 61;

  private static final int LAYOUT_FRAGMENTPETWALKING = 62;

  /**
   * fragment_profilie_preview at 63 precedes fragment_property at 64 since "profi" sorts before
   * "prope".
   */
  private static final int LAYOUT_FRAGMENTPROFILIEPREVIEW = 63;

  private static final int LAYOUT_FRAGMENTPROPERTY = 64;

  private static final int LAYOUT_FRAGMENTPROVIDERADDSERVICE = 65;

  private static final int LAYOUT_FRAGMENTPROVIDERCREATEPACKAGE = 66;

  private static final int LAYOUT_FRAGMENTPROVIDERPROFILE = 67;

  private static final int LAYOUT_FRAGMENTPROVIDERVIEWPACKAGE = 68;

  private static final int LAYOUT_FRAGMENTREFEREARN = 69;

  private static final int LAYOUT_FRAGMENTSEARCHUSER = 70;

  private static final int LAYOUT_FRAGMENTSELECTGROUPMEMBER = 71;

  private static final int LAYOUT_FRAGMENTSERVICEACCOUNTTYPE = 72;

  private static final int LAYOUT_FRAGMENTSERVICEBOOKING = 73;

  private static final int LAYOUT_FRAGMENTSERVICENEW = 74;

  private static final int LAYOUT_FRAGMENTSKILLS = 75;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 76;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONLIST = 77;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONNEW = 78;

  private static final int LAYOUT_FRAGMENTTEAMLIST = 79;

  private static final int LAYOUT_FRAGMENTTESTIMONIALREVIEW = 80;

  private static final int LAYOUT_FRAGMENTTHANKYOU = 81;

  private static final int LAYOUT_FRAGMENTUPDATEABOUT = 82;

  private static final int LAYOUT_FRAGMENTUPDATELANGUAGEDIALOG = 83;

  private static final int LAYOUT_FRAGMENTVIEWPROVIDERPROFILE = 84;

  /**
   * fragment_viewed_list follows fragment_view_provider_profile because the underscore after
   * "view" sorts before the letter e.
   */
  private static final int LAYOUT_FRAGMENTVIEWEDLIST = 85;

  /**
   * Ordinals 86 to 97 cover the groomer_ and grooming_ layouts that are not fragment_ screens.
   */
  private static final int LAYOUT_GROOMERCHOSESERVICELAYOUT = 86;

  private static final int LAYOUT_GROOMERPACKAGELISTROWLAYOUT = 87;

  private static final int LAYOUT_GROOMERPACKAGESERVICELAYOUT = 88;

  private static final int LAYOUT_GROOMINGADAPTER = 89;

  private static final int LAYOUT_GROOMINGADDITIONALDIALOGLAYOUT = 90;

  private static final int LAYOUT_GROOMINGADDITIONALSERVICEHEADERLAYOUT = 91;

  private static final int LAYOUT_GROOMINGADDITIONALSERVICEITEMLAYOUT = 92;

  private static final int LAYOUT_GROOMINGPACKAGE = 93;

  private static final int LAYOUT_GROOMINGPACKAGEINNERLAYOUT = 94;

  private static final int LAYOUT_GROOMINGPETSADAPTER = 95;

  private static final int LAYOUT_GROOMINGREVIEWROWLAYOUT = 96;

  private static final int LAYOUT_GROOMINGSERVICES = 97;

  private static final int LAYOUT_HEADERCART = 98;

  /**
   * Ordinal 99: getDataBinder reaches IncludeProgressBarBindingImpl only when the root view
   * carries the tag layout/include_progress_bar_0.
   */
  private static final int LAYOUT_INCLUDEPROGRESSBAR = 99;

  private static final int LAYOUT_JOBLISTADAPTER = 100;

  private static final int LAYOUT_LANGUAGELAYOUTUSER = 101;

  /**
   * Ordinals 102 to 109 belong to resources whose names themselves begin with layout_, which is
   * why these constants read LAYOUT_LAYOUT.
   */
  private static final int LAYOUT_LAYOUTALLSUGGESTIONFRAGMENT = 102;

  private static final int LAYOUT_LAYOUTBUSINESSTIMESLOT = 103;

  private static final int LAYOUT_LAYOUTPETUSERNAME = 104;

  private static final int LAYOUT_LAYOUTPREVIEWBUSINESSTIMESLOT = 105;

  private static final int LAYOUT_LAYOUTPROFILELANGUAGE = 106;

  private static final int LAYOUT_LAYOUTPROFILEPREVIEWSERVICE = 107;

  private static final int LAYOUT_LAYOUTSERVICELISTADAPTER = 108;

  private static final int LAYOUT_LAYOUTSIGNUPPOPUP = 109;

  private static final int LAYOUT_MOREFRAGMENT = 110;

  private static final int LAYOUT_MYADDEDSERVICESINNERLAYOUT = 111;

  private static final int LAYOUT_MYJOBSFRAGMENT = 112;

  private static final int LAYOUT_NORECORDFOUND = 113;

  /**
   * Ordinal 114 selects OtpDialogLayoutBindingImpl; like every entry it is reachable only through
   * its R.layout id, never through this number directly.
   */
  private static final int LAYOUT_OTPDIALOGLAYOUT = 114;

  private static final int LAYOUT_PETPROFILEFRAGMENT = 115;

  /**
   * petsdetails_fragment at 116 follows petprofile_fragment at 115 because p sorts before s at the
   * fifth character.
   */
  private static final int LAYOUT_PETSDETAILSFRAGMENT = 116;

  private static final int LAYOUT_POPUPTEAMASSIGNLIST = 117;

  private static final int LAYOUT_PROVIDERSERVICEROWLAYOUT = 118;

  private static final int LAYOUT_RECENTLISTFRAGMENT = 119;

  private static final int LAYOUT_RECENTLISTITEM = 120;

  private static final int LAYOUT_REPLAYREVIEWLAYOUT = 121;

  private static final int LAYOUT_SEARCHUSERLISTROWLAYOUT = 122;

  private static final int LAYOUT_SEARCHVIEW = 123;

  private static final int LAYOUT_SELECTEDGROOMINGSERVICE = 124;

  private static final int LAYOUT_SERVERERRORLAYOUT = 125;

  private static final int LAYOUT_SERVICEFRAGMENT = 126;

  /**
   * service_provide_booking_list_row_layout at 127 comes before service_provider_layout at 128
   * because after "provide" the underscore sorts before r.
   */
  private static final int LAYOUT_SERVICEPROVIDEBOOKINGLISTROWLAYOUT = 127;

  private static final int LAYOUT_SERVICEPROVIDERLAYOUT = 128;

  private static final int LAYOUT_SERVICEROWINADDCOUPON = 129;

  private static final int LAYOUT_SERVICESELECTPETSROWS = 130;

  private static final int LAYOUT_SERVICETABFRAGMENT = 131;

  /**
   * services_options_row_layout_new_design at 132 follows service_tab_fragment at 131 because the
   * underscore after "service" sorts before s.
   */
  private static final int LAYOUT_SERVICESOPTIONSROWLAYOUTNEWDESIGN = 132;

  private static final int LAYOUT_SHOPPINGFRAGMENT = 133;

  private static final int LAYOUT_SUGGESTIONLAYOUT = 134;

  private static final int LAYOUT_TEAMLISTLAYOUT = 135;

  private static final int LAYOUT_TEAMMEMBERLAYOUT = 136;

  private static final int LAYOUT_TIMEPICKERLAYOUT = 137;

  private static final int LAYOUT_UNFOLLOWDIALOGFRAGMENT = 138;

  /**
   * unfollowpet_dialog at 139 follows unfollow_dialog_fragment at 138, again because the
   * underscore sorts before a letter.
   */
  private static final int LAYOUT_UNFOLLOWPETDIALOG = 139;

  private static final int LAYOUT_USERINFOLAYOUT = 140;

  /**
   * 141 is the highest ordinal and equals both the initial capacity of the lookup below and the
   * number of put calls in its static block.
   */
  private static final int LAYOUT_VIEWEDROWLAYOUT = 141;

  /**
   * Keys are R.layout ids and values the ordinals above; SparseIntArray keeps keys sorted and
   * finds them by binary search, returning 0 on a miss, which getDataBinder relies on to recognise
   * foreign layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(141);

  static {
    // The static block runs once at class initialisation, so the table is complete before any
    // getDataBinder call can read it; putting the same id twice would keep only the later ordinal.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accept_decline_dialog_fragment, LAYOUT_ACCEPTDECLINEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_group_member_row_layout, LAYOUT_ADDGROUPMEMBERROWLAYOUT);
    // Insertion order does not affect lookups: SparseIntArray places each key in sorted position
    // whatever order the puts run in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_time_row_layout, LAYOUT_ADDTIMEROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_service_row, LAYOUT_ADDEDSERVICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assign_role_row_layout, LAYOUT_ASSIGNROLEROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_following_fragment, LAYOUT_BUSINESSFOLLOWINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_time_layout, LAYOUT_BUSINESSTIMELAYOUT);
    // Worked case: after this put, get(R.layout.chat_item) yields 8, which getDataBinder switches
    // on to reach the chat_item case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item, LAYOUT_CHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_members, LAYOUT_CHATMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_fragment, LAYOUT_COUPONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_list_row_layout, LAYOUT_COUPONLISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currency_dialog, LAYOUT_CURRENCYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currency_row_layout, LAYOUT_CURRENCYROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_sort, LAYOUT_DIALOGLAYOUTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_row_layout, LAYOUT_DOCUMENTROWLAYOUT);
    // Removing this put would make getDataBinder return null for fragment_add_coupon even though
    // its case and its tag entry would still be present.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_coupon, LAYOUT_FRAGMENTADDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_pet, LAYOUT_FRAGMENTADDPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_review_dialog, LAYOUT_FRAGMENTADDREVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_team_member, LAYOUT_FRAGMENTADDTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_another_language_dialog, LAYOUT_FRAGMENTANOTHERLANGUAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assign_role, LAYOUT_FRAGMENTASSIGNROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backgound_check, LAYOUT_FRAGMENTBACKGOUNDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backgound_check_new, LAYOUT_FRAGMENTBACKGOUNDCHECKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backgound_pending, LAYOUT_FRAGMENTBACKGOUNDPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_success, LAYOUT_FRAGMENTBOOKINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_add_address, LAYOUT_FRAGMENTBUSINESSADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_personalize, LAYOUT_FRAGMENTBUSINESSPERSONALIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_setup, LAYOUT_FRAGMENTBUSINESSSETUP);
    // fragment_business_setup and fragment_business_setup_new are different resources with
    // different ids, so both puts coexist without overwriting each other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_setup_new, LAYOUT_FRAGMENTBUSINESSSETUPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_thanks, LAYOUT_FRAGMENTBUSINESSTHANKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chose_groomer_services, LAYOUT_FRAGMENTCHOSEGROOMERSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_grooming_profile, LAYOUT_FRAGMENTCREATEGROOMINGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_group, LAYOUT_FRAGMENTCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_support, LAYOUT_FRAGMENTCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_update, LAYOUT_FRAGMENTDOCUMENTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_verification, LAYOUT_FRAGMENTDOCUMENTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_group, LAYOUT_FRAGMENTEDITGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_contact_detail, LAYOUT_FRAGMENTEMERGENCYCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_contact_update, LAYOUT_FRAGMENTEMERGENCYCONTACTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_verified, LAYOUT_FRAGMENTGETVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groomer_business, LAYOUT_FRAGMENTGROOMERBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groomer_team, LAYOUT_FRAGMENTGROOMERTEAM);
    // Each of the three tables must list a layout for it to bind fully: this put feeds
    // getDataBinder, the case builds the binding, and the InnerLayoutIdLookup entry serves
    // getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming, LAYOUT_FRAGMENTGROOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_bookings_details, LAYOUT_FRAGMENTGROOMINGBOOKINGSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_checkout, LAYOUT_FRAGMENTGROOMINGCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_coupon_list, LAYOUT_FRAGMENTGROOMINGCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_dashboard, LAYOUT_FRAGMENTGROOMINGDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_detail, LAYOUT_FRAGMENTGROOMINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_direction, LAYOUT_FRAGMENTGROOMINGDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_filter, LAYOUT_FRAGMENTGROOMINGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_followers_list, LAYOUT_FRAGMENTGROOMINGFOLLOWERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_invite_user, LAYOUT_FRAGMENTGROOMINGINVITEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_review, LAYOUT_FRAGMENTGROOMINGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_review_list, LAYOUT_FRAGMENTGROOMINGREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grooming_schedule_detail, LAYOUT_FRAGMENTGROOMINGSCHEDULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_detail, LAYOUT_FRAGMENTGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_details, LAYOUT_FRAGMENTJOBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_job_list, LAYOUT_FRAGMENTMYJOBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_plateform_url, LAYOUT_FRAGMENTOTHERPLATEFORMURL);
    // Values stored here are ordinals, not the binding classes; the class choice happens later in
    // the switch, keeping this table to plain ints.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pet_walking, LAYOUT_FRAGMENTPETWALKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profilie_preview, LAYOUT_FRAGMENTPROFILIEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_property, LAYOUT_FRAGMENTPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provider_add_service, LAYOUT_FRAGMENTPROVIDERADDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provider_create_package, LAYOUT_FRAGMENTPROVIDERCREATEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provider_profile, LAYOUT_FRAGMENTPROVIDERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provider_view_package, LAYOUT_FRAGMENTPROVIDERVIEWPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_earn, LAYOUT_FRAGMENTREFEREARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_user, LAYOUT_FRAGMENTSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_group_member, LAYOUT_FRAGMENTSELECTGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_account_type, LAYOUT_FRAGMENTSERVICEACCOUNTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_booking, LAYOUT_FRAGMENTSERVICEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_new, LAYOUT_FRAGMENTSERVICENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skills, LAYOUT_FRAGMENTSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_list, LAYOUT_FRAGMENTSUBSCRIPTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_new, LAYOUT_FRAGMENTSUBSCRIPTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_team_list, LAYOUT_FRAGMENTTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_testimonial_review, LAYOUT_FRAGMENTTESTIMONIALREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thank_you, LAYOUT_FRAGMENTTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_about, LAYOUT_FRAGMENTUPDATEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_language_dialog, LAYOUT_FRAGMENTUPDATELANGUAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_provider_profile, LAYOUT_FRAGMENTVIEWPROVIDERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewed_list, LAYOUT_FRAGMENTVIEWEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.groomer_chose_service_layout, LAYOUT_GROOMERCHOSESERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.groomer_package_list_row_layout, LAYOUT_GROOMERPACKAGELISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.groomer_package_service_layout, LAYOUT_GROOMERPACKAGESERVICELAYOUT);
    // An id mapped here to an ordinal with no case label would get past the tag check, match no
    // case and return null; each ordinal put here has its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_adapter, LAYOUT_GROOMINGADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_additional_dialog_layout, LAYOUT_GROOMINGADDITIONALDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_additional_service_header_layout, LAYOUT_GROOMINGADDITIONALSERVICEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_additional_service_item_layout, LAYOUT_GROOMINGADDITIONALSERVICEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_package, LAYOUT_GROOMINGPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_package_inner_layout, LAYOUT_GROOMINGPACKAGEINNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_pets_adapter, LAYOUT_GROOMINGPETSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_review_row_layout, LAYOUT_GROOMINGREVIEWROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grooming_services, LAYOUT_GROOMINGSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_cart, LAYOUT_HEADERCART);
    // Worked case: R.layout.include_progress_bar maps to 99, and the case with that label demands
    // the tag layout/include_progress_bar_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_progress_bar, LAYOUT_INCLUDEPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_list_adapter, LAYOUT_JOBLISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_layout_user, LAYOUT_LANGUAGELAYOUTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_suggestion_fragment, LAYOUT_LAYOUTALLSUGGESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_business_timeslot, LAYOUT_LAYOUTBUSINESSTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pet_username, LAYOUT_LAYOUTPETUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preview_business_time_slot, LAYOUT_LAYOUTPREVIEWBUSINESSTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_language, LAYOUT_LAYOUTPROFILELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_preview_service, LAYOUT_LAYOUTPROFILEPREVIEWSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_servicelist_adapter, LAYOUT_LAYOUTSERVICELISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_signup_popup, LAYOUT_LAYOUTSIGNUPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_fragment, LAYOUT_MOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_added_services_inner_layout, LAYOUT_MYADDEDSERVICESINNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_jobs_fragment, LAYOUT_MYJOBSFRAGMENT);
    // If two puts carried the same ordinal for different ids, both layouts would reach one case
    // and the second would always fail its tag check with IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_record_found, LAYOUT_NORECORDFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_dialog_layout, LAYOUT_OTPDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.petprofile_fragment, LAYOUT_PETPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.petsdetails_fragment, LAYOUT_PETSDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_team_assign_list, LAYOUT_POPUPTEAMASSIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.provider_service_row_layout, LAYOUT_PROVIDERSERVICEROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_list_fragment, LAYOUT_RECENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_list_item, LAYOUT_RECENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replay_review_layout, LAYOUT_REPLAYREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_list_row_layout, LAYOUT_SEARCHUSERLISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_view, LAYOUT_SEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_grooming_service, LAYOUT_SELECTEDGROOMINGSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_error_layout, LAYOUT_SERVERERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment, LAYOUT_SERVICEFRAGMENT);
    // The resource name service_provide_booking_list_row_layout and service_provider_layout differ
    // only after "provide", yet their ids and ordinals are unrelated.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_provide_booking_list_row_layout, LAYOUT_SERVICEPROVIDEBOOKINGLISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_provider_layout, LAYOUT_SERVICEPROVIDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_row_in_add_coupon, LAYOUT_SERVICEROWINADDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_select_pets_rows, LAYOUT_SERVICESELECTPETSROWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_tab_fragment, LAYOUT_SERVICETABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_options_row_layout_new_design, LAYOUT_SERVICESOPTIONSROWLAYOUTNEWDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_fragment, LAYOUT_SHOPPINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggestion_layout, LAYOUT_SUGGESTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_list_layout, LAYOUT_TEAMLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_member_layout, LAYOUT_TEAMMEMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_picker_layout, LAYOUT_TIMEPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unfollow_dialog_fragment, LAYOUT_UNFOLLOWDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unfollowpet_dialog, LAYOUT_UNFOLLOWPETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_layout, LAYOUT_USERINFOLAYOUT);
    // Last entry: after it the table holds 141 keys, matching the capacity passed to the
    // constructor, so the arrays never had to grow during initialisation.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewed_row_layout, LAYOUT_VIEWEDROWLAYOUT);
  }

  /**
   * Builds the binding for a single root view: the R.layout id picks one of 141 cases, the view's
   * tag confirms the view came from that layout, and the matching BindingImpl is constructed with
   * the component and view. It returns null for ids outside the table and throws when a known
   * layout's view has no tag or the wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: R.layout.chat_item gives 8; an id never put into the table, such as one
    // belonging to another module, gives the SparseIntArray default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ordinals name a layout of this table; for 0 the method skips the tag check and
    // the switch and returns null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view without a tag passed with a foreign id
      // still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is rejected here, before the switch, with a
        // RuntimeException instead of the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next
      // and the trailing return null is reached only for ordinal 0.
      switch(localizedLayoutId) {
        // Worked case: R.layout.accept_decline_dialog_fragment maps to 1 and lands here; a tag of
        // layout/accept_decline_dialog_fragment_0 yields a new
        // AcceptDeclineDialogFragmentBindingImpl, any other tag throws.
        case  LAYOUT_ACCEPTDECLINEDIALOGFRAGMENT: {
          // equals is called on the literal rather than on the tag, so a tag of any class can be
          // compared; an Integer or other non-String tag simply fails the match and reaches the
          // throw.
          if("layout/accept_decline_dialog_fragment_0".equals(tag)) {
            // A new binding object is built on each call; nothing is cached here, so two calls for
            // the same view produce two separate bindings.
            return new AcceptDeclineDialogFragmentBindingImpl(component, view);
          }
          // The message is built by string concatenation, so a non-String tag is reported through
          // its toString form.
          throw new IllegalArgumentException("The tag for accept_decline_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDGROUPMEMBERROWLAYOUT: {
          // The comparison is exact and case-sensitive: a tag such as
          // Layout/add_group_member_row_layout_0, or one with trailing spaces, fails and throws.
          if("layout/add_group_member_row_layout_0".equals(tag)) {
            return new AddGroupMemberRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_group_member_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTIMEROWLAYOUT: {
          // The literal here is the same string stored as a key in InnerLayoutIdLookup; changing
          // one without the other breaks the round trip from tag to layout id to binding.
          if("layout/add_time_row_layout_0".equals(tag)) {
            return new AddTimeRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_time_row_layout is invalid. Received: " + tag);
        }
        // Worked case: a view inflated from added_service_row with layoutId
        // R.layout.added_service_row reaches ordinal 4 here and gets an
        // AddedServiceRowBindingImpl.
        case  LAYOUT_ADDEDSERVICEROW: {
          if("layout/added_service_row_0".equals(tag)) {
            return new AddedServiceRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for added_service_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSIGNROLEROWLAYOUT: {
          if("layout/assign_role_row_layout_0".equals(tag)) {
            return new AssignRoleRowLayoutBindingImpl(component, view);
          }
          // The thrown message names the layout this case expected and the tag actually found,
          // which tells the two layouts involved apart when an id and a view get mismatched.
          throw new IllegalArgumentException("The tag for assign_role_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSFOLLOWINGFRAGMENT: {
          // The component argument is handed to the constructor unchanged; this method neither
          // checks nor replaces it.
          if("layout/business_following_fragment_0".equals(tag)) {
            return new BusinessFollowingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_following_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSTIMELAYOUT: {
          // Passing R.layout.business_time_layout with a view tagged for another layout does not
          // fall back to that other layout's binding; the mismatch throws here.
          if("layout/business_time_layout_0".equals(tag)) {
            return new BusinessTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_time_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEM: {
          if("layout/chat_item_0".equals(tag)) {
            return new ChatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_item is invalid. Received: " + tag);
        }
        // Worked case: a view tagged layout/chat_item_0 passed with R.layout.chat_members reaches
        // ordinal 9, fails this equals, and throws "The tag for chat_members is invalid. Received:
        // layout/chat_item_0".
        case  LAYOUT_CHATMEMBERS: {
          if("layout/chat_members_0".equals(tag)) {
            return new ChatMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_members is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONFRAGMENT: {
          // The case order inside the switch has no effect on dispatch, since selection is by the
          // int ordinal; keeping the alphabetical order just mirrors the constants.
          if("layout/coupon_fragment_0".equals(tag)) {
            return new CouponFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONLISTROWLAYOUT: {
          // The binding class is chosen solely by the ordinal; the tag only vetoes, so a correct
          // tag on a wrong id still fails.
          if("layout/coupon_list_row_layout_0".equals(tag)) {
            return new CouponListRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_list_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRENCYDIALOG: {
          // Worked case: R.layout.currency_dialog maps to 12 and lands here; a view tagged
          // layout/currency_row_layout_0 would instead throw, since that tag belongs to ordinal
          // 13.
          if("layout/currency_dialog_0".equals(tag)) {
            return new CurrencyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for currency_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRENCYROWLAYOUT: {
          if("layout/currency_row_layout_0".equals(tag)) {
            return new CurrencyRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for currency_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTSORT: {
          // The returned binding is typed as ViewDataBinding; a caller wanting
          // DialogLayoutSortBindingImpl's own members has to cast.
          if("layout/dialog_layout_sort_0".equals(tag)) {
            return new DialogLayoutSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTROWLAYOUT: {
          // Worked case: R.layout.document_row_layout gives ordinal 15, and the view must carry
          // exactly layout/document_row_layout_0 to get a DocumentRowLayoutBindingImpl.
          if("layout/document_row_layout_0".equals(tag)) {
            return new DocumentRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_row_layout is invalid. Received: " + tag);
        }
        // First of the seventy fragment_ cases, ordinals 16 to 85; they follow the same
        // tag-check-then-construct pattern as the rest of the switch.
        case  LAYOUT_FRAGMENTADDCOUPON: {
          if("layout/fragment_add_coupon_0".equals(tag)) {
            return new FragmentAddCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPET: {
          if("layout/fragment_add_pet_0".equals(tag)) {
            // The view passed in becomes the root of the new FragmentAddPetBindingImpl; this
            // method does not inflate anything itself and relies on the caller's inflated view.
            return new FragmentAddPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_pet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDREVIEWDIALOG: {
          if("layout/fragment_add_review_dialog_0".equals(tag)) {
            return new FragmentAddReviewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_review_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDTEAMMEMBER: {
          if("layout/fragment_add_team_member_0".equals(tag)) {
            // Worked case: a view tagged layout/fragment_add_team_member_0 and passed with
            // R.layout.fragment_add_team_member reaches ordinal 19 and gets a
            // FragmentAddTeamMemberBindingImpl.
            return new FragmentAddTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANOTHERLANGUAGEDIALOG: {
          if("layout/fragment_another_language_dialog_0".equals(tag)) {
            return new FragmentAnotherLanguageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_another_language_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNROLE: {
          // The block braces around the case body give each case its own scope, though the bodies
          // declare no local variables.
          if("layout/fragment_assign_role_0".equals(tag)) {
            return new FragmentAssignRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_role is invalid. Received: " + tag);
        }
        // The misspelt stem appears identically in the tag, the constant, the resource name and
        // the class name, so the match holds as written.
        case  LAYOUT_FRAGMENTBACKGOUNDCHECK: {
          if("layout/fragment_backgound_check_0".equals(tag)) {
            return new FragmentBackgoundCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backgound_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGOUNDCHECKNEW: {
          // The _new variant checks its own tag; a view carrying layout/fragment_backgound_check_0
          // passed with this layout's id throws rather than binding the older layout.
          if("layout/fragment_backgound_check_new_0".equals(tag)) {
            return new FragmentBackgoundCheckNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backgound_check_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGOUNDPENDING: {
          if("layout/fragment_backgound_pending_0".equals(tag)) {
            return new FragmentBackgoundPendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backgound_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGSUCCESS: {
          // Worked case: R.layout.fragment_booking_success maps to 25; with the tag
          // layout/fragment_booking_success_0 the method returns a
          // FragmentBookingSuccessBindingImpl for that view.
          if("layout/fragment_booking_success_0".equals(tag)) {
            return new FragmentBookingSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSADDADDRESS: {
          if("layout/fragment_business_add_address_0".equals(tag)) {
            return new FragmentBusinessAddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSPERSONALIZE: {
          // A wrong tag here means the view and the layout id disagree about where the view came
          // from, and the method refuses to guess between them.
          if("layout/fragment_business_personalize_0".equals(tag)) {
            return new FragmentBusinessPersonalizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_personalize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSSETUP: {
          if("layout/fragment_business_setup_0".equals(tag)) {
            return new FragmentBusinessSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSSETUPNEW: {
          // Worked case: R.layout.fragment_business_setup_new maps to 29, not 28, so this case and
          // its tag apply, and FragmentBusinessSetupNewBindingImpl is built.
          if("layout/fragment_business_setup_new_0".equals(tag)) {
            return new FragmentBusinessSetupNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_setup_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSTHANKS: {
          if("layout/fragment_business_thanks_0".equals(tag)) {
            return new FragmentBusinessThanksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_thanks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          // Worked case: ordinal 31 from R.layout.fragment_chat, tag layout/fragment_chat_0,
          // result FragmentChatBindingImpl; the tag layout/chat_item_0 would throw here.
          if("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOSEGROOMERSERVICES: {
          if("layout/fragment_chose_groomer_services_0".equals(tag)) {
            return new FragmentChoseGroomerServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chose_groomer_services is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEGROOMINGPROFILE: {
          // The expected tag includes the full resource name, so similar names such as
          // fragment_create_group at 34 cannot satisfy this check.
          if("layout/fragment_create_grooming_profile_0".equals(tag)) {
            return new FragmentCreateGroomingProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_grooming_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEGROUP: {
          if("layout/fragment_create_group_0".equals(tag)) {
            return new FragmentCreateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSUPPORT: {
          // As in every case, a successful match returns immediately, so the throw below runs only
          // when equals returned false.
          if("layout/fragment_customer_support_0".equals(tag)) {
            return new FragmentCustomerSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTUPDATE: {
          if("layout/fragment_document_update_0".equals(tag)) {
            return new FragmentDocumentUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTVERIFICATION: {
          // Worked case: ordinal 37 expects layout/fragment_document_verification_0; a view from
          // fragment_document_update, tagged layout/fragment_document_update_0, throws here.
          if("layout/fragment_document_verification_0".equals(tag)) {
            return new FragmentDocumentVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITGROUP: {
          if("layout/fragment_edit_group_0".equals(tag)) {
            return new FragmentEditGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYCONTACTDETAIL: {
          // fragment_emergency_contact_detail and fragment_emergency_contact_update have separate
          // ordinals 39 and 40, and each accepts only its own tag.
          if("layout/fragment_emergency_contact_detail_0".equals(tag)) {
            return new FragmentEmergencyContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYCONTACTUPDATE: {
          if("layout/fragment_emergency_contact_update_0".equals(tag)) {
            return new FragmentEmergencyContactUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_contact_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGETVERIFIED: {
          if("layout/fragment_get_verified_0".equals(tag)) {
            return new FragmentGetVerifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_verified is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMERBUSINESS: {
          // Worked case: R.layout.fragment_groomer_business maps to 42; the view tagged
          // layout/fragment_groomer_business_0 yields a FragmentGroomerBusinessBindingImpl.
          if("layout/fragment_groomer_business_0".equals(tag)) {
            return new FragmentGroomerBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_groomer_business is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMERTEAM: {
          if("layout/fragment_groomer_team_0".equals(tag)) {
            return new FragmentGroomerTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_groomer_team is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMING: {
          // The tag must be exactly layout/fragment_grooming_0; a tag for one of the twelve longer
          // fragment_grooming_ layouts fails this equals because the comparison is on the whole
          // string, not a prefix.
          if("layout/fragment_grooming_0".equals(tag)) {
            return new FragmentGroomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGBOOKINGSDETAILS: {
          if("layout/fragment_grooming_bookings_details_0".equals(tag)) {
            return new FragmentGroomingBookingsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_bookings_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGCHECKOUT: {
          // Worked case: ordinal 46 from R.layout.fragment_grooming_checkout; with a null tag the
          // earlier check throws before this case is ever reached.
          if("layout/fragment_grooming_checkout_0".equals(tag)) {
            return new FragmentGroomingCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGCOUPONLIST: {
          if("layout/fragment_grooming_coupon_list_0".equals(tag)) {
            return new FragmentGroomingCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGDASHBOARD: {
          if("layout/fragment_grooming_dashboard_0".equals(tag)) {
            return new FragmentGroomingDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGDETAIL: {
          // A fresh FragmentGroomingDetailBindingImpl is created even if the same view was bound
          // before; reuse, if wanted, has to happen in the caller.
          if("layout/fragment_grooming_detail_0".equals(tag)) {
            return new FragmentGroomingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGDIRECTION: {
          if("layout/fragment_grooming_direction_0".equals(tag)) {
            return new FragmentGroomingDirectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_direction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGFILTER: {
          if("layout/fragment_grooming_filter_0".equals(tag)) {
            return new FragmentGroomingFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGFOLLOWERSLIST: {
          // Worked case: R.layout.fragment_grooming_followers_list gives 52 and the tag
          // layout/fragment_grooming_followers_list_0 gives a
          // FragmentGroomingFollowersListBindingImpl.
          if("layout/fragment_grooming_followers_list_0".equals(tag)) {
            return new FragmentGroomingFollowersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_followers_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGINVITEUSER: {
          if("layout/fragment_grooming_invite_user_0".equals(tag)) {
            return new FragmentGroomingInviteUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_invite_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGREVIEW: {
          if("layout/fragment_grooming_review_0".equals(tag)) {
            return new FragmentGroomingReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGREVIEWLIST: {
          if("layout/fragment_grooming_review_list_0".equals(tag)) {
            return new FragmentGroomingReviewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_review_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROOMINGSCHEDULEDETAIL: {
          // Worked case: ordinal 56 is the last of the fragment_grooming_ group; its tag ends the
          // same way as every other tag in this switch, in _0.
          if("layout/fragment_grooming_schedule_detail_0".equals(tag)) {
            return new FragmentGroomingScheduleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grooming_schedule_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPDETAIL: {
          if("layout/fragment_group_detail_0".equals(tag)) {
            return new FragmentGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBDETAILS: {
          // Worked case: R.layout.fragment_job_details maps to 58; job_list_adapter at 100 has its
          // own tag, so a row view cannot be bound as this screen.
          if("layout/fragment_job_details_0".equals(tag)) {
            return new FragmentJobDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYJOBLIST: {
          // The check compares the tag object as given; it does not trim, lowercase or parse it
          // before the comparison.
          if("layout/fragment_my_job_list_0".equals(tag)) {
            return new FragmentMyJobListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_job_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERPLATEFORMURL: {
          if("layout/fragment_other_plateform_url_0".equals(tag)) {
            return new FragmentOtherPlateformUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_plateform_url is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPETWALKING: {
          // Worked case: ordinal 62 from R.layout.fragment_pet_walking, tag
          // layout/fragment_pet_walking_0, result FragmentPetWalkingBindingImpl.
          if("layout/fragment_pet_walking_0".equals(tag)) {
            return new FragmentPetWalkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pet_walking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILIEPREVIEW: {
          if("layout/fragment_profilie_preview_0".equals(tag)) {
            return new FragmentProfiliePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profilie_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROPERTY: {
          if("layout/fragment_property_0".equals(tag)) {
            return new FragmentPropertyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_property is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVIDERADDSERVICE: {
          // The four fragment_provider_ layouts at 65 to 68 each check a distinct full tag, so
          // none of them accepts another's view.
          if("layout/fragment_provider_add_service_0".equals(tag)) {
            return new FragmentProviderAddServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provider_add_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVIDERCREATEPACKAGE: {
          if("layout/fragment_provider_create_package_0".equals(tag)) {
            return new FragmentProviderCreatePackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provider_create_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVIDERPROFILE: {
          if("layout/fragment_provider_profile_0".equals(tag)) {
            return new FragmentProviderProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provider_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVIDERVIEWPACKAGE: {
          if("layout/fragment_provider_view_package_0".equals(tag)) {
            return new FragmentProviderViewPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provider_view_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFEREARN: {
          // Worked case: R.layout.fragment_refer_earn maps to 69, and a matching view tag yields a
          // FragmentReferEarnBindingImpl bound with the given component.
          if("layout/fragment_refer_earn_0".equals(tag)) {
            return new FragmentReferEarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refer_earn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHUSER: {
          if("layout/fragment_search_user_0".equals(tag)) {
            return new FragmentSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGROUPMEMBER: {
          // The resource name here sits between fragment_search_user at 70 and
          // fragment_service_account_type at 72, and its tag mirrors that name exactly.
          if("layout/fragment_select_group_member_0".equals(tag)) {
            return new FragmentSelectGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEACCOUNTTYPE: {
          if("layout/fragment_service_account_type_0".equals(tag)) {
            return new FragmentServiceAccountTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_account_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEBOOKING: {
          if("layout/fragment_service_booking_0".equals(tag)) {
            return new FragmentServiceBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICENEW: {
          // Worked case: ordinal 74 for R.layout.fragment_service_new; its tag
          // layout/fragment_service_new_0 differs from the tag of service_fragment at 126, so the
          // two never collide.
          if("layout/fragment_service_new_0".equals(tag)) {
            return new FragmentServiceNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKILLS: {
          if("layout/fragment_skills_0".equals(tag)) {
            return new FragmentSkillsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skills is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          // fragment_subscription, fragment_subscription_list and fragment_subscription_new at 76
          // to 78 are three separate entries; each rejects the other two tags.
          if("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONLIST: {
          if("layout/fragment_subscription_list_0".equals(tag)) {
            return new FragmentSubscriptionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONNEW: {
          if("layout/fragment_subscription_new_0".equals(tag)) {
            return new FragmentSubscriptionNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEAMLIST: {
          // Worked case: R.layout.fragment_team_list maps to 79, and FragmentTeamListBindingImpl
          // is returned only for the tag layout/fragment_team_list_0.
          if("layout/fragment_team_list_0".equals(tag)) {
            return new FragmentTeamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_team_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTIMONIALREVIEW: {
          if("layout/fragment_testimonial_review_0".equals(tag)) {
            return new FragmentTestimonialReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_testimonial_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHANKYOU: {
          if("layout/fragment_thank_you_0".equals(tag)) {
            return new FragmentThankYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thank_you is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEABOUT: {
          if("layout/fragment_update_about_0".equals(tag)) {
            return new FragmentUpdateAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATELANGUAGEDIALOG: {
          // Worked case: ordinal 83 from R.layout.fragment_update_language_dialog; a view tagged
          // for fragment_update_about at 82 throws here.
          if("layout/fragment_update_language_dialog_0".equals(tag)) {
            return new FragmentUpdateLanguageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_language_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPROVIDERPROFILE: {
          if("layout/fragment_view_provider_profile_0".equals(tag)) {
            return new FragmentViewProviderProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_provider_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWEDLIST: {
          // Last of the fragment_ cases at ordinal 85; the groomer_ and grooming_ cases that
          // follow use the same pattern.
          if("layout/fragment_viewed_list_0".equals(tag)) {
            return new FragmentViewedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMERCHOSESERVICELAYOUT: {
          // Worked case: R.layout.groomer_chose_service_layout maps to 86, the first non-fragment_
          // entry of the groomer group.
          if("layout/groomer_chose_service_layout_0".equals(tag)) {
            return new GroomerChoseServiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for groomer_chose_service_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMERPACKAGELISTROWLAYOUT: {
          if("layout/groomer_package_list_row_layout_0".equals(tag)) {
            return new GroomerPackageListRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for groomer_package_list_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMERPACKAGESERVICELAYOUT: {
          if("layout/groomer_package_service_layout_0".equals(tag)) {
            return new GroomerPackageServiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for groomer_package_service_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGADAPTER: {
          // The tag layout/grooming_adapter_0 is compared whole, so it is not confused with
          // grooming_additional_dialog_layout at 90 despite the shared prefix.
          if("layout/grooming_adapter_0".equals(tag)) {
            return new GroomingAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGADDITIONALDIALOGLAYOUT: {
          if("layout/grooming_additional_dialog_layout_0".equals(tag)) {
            return new GroomingAdditionalDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_additional_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGADDITIONALSERVICEHEADERLAYOUT: {
          // Worked case: R.layout.grooming_additional_service_header_layout maps to 91, and its
          // header tag is distinct from the item layout's tag at 92.
          if("layout/grooming_additional_service_header_layout_0".equals(tag)) {
            return new GroomingAdditionalServiceHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_additional_service_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGADDITIONALSERVICEITEMLAYOUT: {
          if("layout/grooming_additional_service_item_layout_0".equals(tag)) {
            return new GroomingAdditionalServiceItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_additional_service_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGPACKAGE: {
          // grooming_package and grooming_package_inner_layout at 93 and 94 are separate layouts
          // with separate bindings; a nested inner layout view must be bound with its own id.
          if("layout/grooming_package_0".equals(tag)) {
            return new GroomingPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_package is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGPACKAGEINNERLAYOUT: {
          if("layout/grooming_package_inner_layout_0".equals(tag)) {
            return new GroomingPackageInnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_package_inner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGPETSADAPTER: {
          if("layout/grooming_pets_adapter_0".equals(tag)) {
            return new GroomingPetsAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_pets_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGREVIEWROWLAYOUT: {
          if("layout/grooming_review_row_layout_0".equals(tag)) {
            return new GroomingReviewRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_review_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROOMINGSERVICES: {
          // Worked case: ordinal 97 for R.layout.grooming_services closes the grooming group; the
          // next ordinal, 98, belongs to header_cart.
          if("layout/grooming_services_0".equals(tag)) {
            return new GroomingServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grooming_services is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCART: {
          if("layout/header_cart_0".equals(tag)) {
            return new HeaderCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPROGRESSBAR: {
          // Worked case: R.layout.include_progress_bar maps to 99, so a root tagged
          // layout/include_progress_bar_0 yields IncludeProgressBarBindingImpl.
          if("layout/include_progress_bar_0".equals(tag)) {
            return new IncludeProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_JOBLISTADAPTER: {
          if("layout/job_list_adapter_0".equals(tag)) {
            return new JobListAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for job_list_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGELAYOUTUSER: {
          // Worked case: R.layout.language_layout_user gives 101; layout_profile_language at 106
          // is a different resource with its own tag.
          if("layout/language_layout_user_0".equals(tag)) {
            return new LanguageLayoutUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_layout_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALLSUGGESTIONFRAGMENT: {
          // The resource name begins with layout_, so the tag reads layout/layout_..., the folder
          // prefix followed by the name; both parts must be present.
          if("layout/layout_all_suggestion_fragment_0".equals(tag)) {
            return new LayoutAllSuggestionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_all_suggestion_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUSINESSTIMESLOT: {
          if("layout/layout_business_timeslot_0".equals(tag)) {
            return new LayoutBusinessTimeslotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_business_timeslot is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPETUSERNAME: {
          if("layout/layout_pet_username_0".equals(tag)) {
            return new LayoutPetUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pet_username is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREVIEWBUSINESSTIMESLOT: {
          if("layout/layout_preview_business_time_slot_0".equals(tag)) {
            return new LayoutPreviewBusinessTimeSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preview_business_time_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILELANGUAGE: {
          // Worked case: ordinal 106 from R.layout.layout_profile_language; a view tagged
          // layout/layout_profile_preview_service_0 would throw because that tag belongs to 107.
          if("layout/layout_profile_language_0".equals(tag)) {
            return new LayoutProfileLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEPREVIEWSERVICE: {
          if("layout/layout_profile_preview_service_0".equals(tag)) {
            return new LayoutProfilePreviewServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_preview_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSERVICELISTADAPTER: {
          if("layout/layout_servicelist_adapter_0".equals(tag)) {
            return new LayoutServicelistAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_servicelist_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNUPPOPUP: {
          // Worked case: R.layout.layout_signup_popup maps to 109, the last of the layout_ group.
          if("layout/layout_signup_popup_0".equals(tag)) {
            return new LayoutSignupPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_signup_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREFRAGMENT: {
          if("layout/more_fragment_0".equals(tag)) {
            return new MoreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYADDEDSERVICESINNERLAYOUT: {
          // Worked case: ordinal 111 for R.layout.my_added_services_inner_layout; the tag must
          // spell the whole resource name with its underscores.
          if("layout/my_added_services_inner_layout_0".equals(tag)) {
            return new MyAddedServicesInnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_added_services_inner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYJOBSFRAGMENT: {
          if("layout/my_jobs_fragment_0".equals(tag)) {
            return new MyJobsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_jobs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NORECORDFOUND: {
          // Worked case: R.layout.no_record_found maps to 113, and only the tag
          // layout/no_record_found_0 produces NoRecordFoundBindingImpl.
          if("layout/no_record_found_0".equals(tag)) {
            return new NoRecordFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_record_found is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPDIALOGLAYOUT: {
          if("layout/otp_dialog_layout_0".equals(tag)) {
            return new OtpDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PETPROFILEFRAGMENT: {
          // petprofile_fragment and petsdetails_fragment at 115 and 116 each accept only their own
          // tag, so their views cannot be swapped.
          if("layout/petprofile_fragment_0".equals(tag)) {
            return new PetprofileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for petprofile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PETSDETAILSFRAGMENT: {
          if("layout/petsdetails_fragment_0".equals(tag)) {
            return new PetsdetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for petsdetails_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTEAMASSIGNLIST: {
          if("layout/popup_team_assign_list_0".equals(tag)) {
            return new PopupTeamAssignListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_team_assign_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PROVIDERSERVICEROWLAYOUT: {
          // Worked case: R.layout.provider_service_row_layout maps to 118; the binding receives
          // the view exactly as the caller supplied it.
          if("layout/provider_service_row_layout_0".equals(tag)) {
            return new ProviderServiceRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for provider_service_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLISTFRAGMENT: {
          if("layout/recent_list_fragment_0".equals(tag)) {
            return new RecentListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLISTITEM: {
          // recent_list_item at 120 is distinct from recent_list_fragment at 119; a row view
          // passed with the fragment's id throws in that other case.
          if("layout/recent_list_item_0".equals(tag)) {
            return new RecentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLAYREVIEWLAYOUT: {
          if("layout/replay_review_layout_0".equals(tag)) {
            return new ReplayReviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for replay_review_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERLISTROWLAYOUT: {
          if("layout/search_user_list_row_layout_0".equals(tag)) {
            return new SearchUserListRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_user_list_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHVIEW: {
          // Worked case: R.layout.search_view maps to 123, and a root without the tag
          // layout/search_view_0 throws IllegalArgumentException here.
          if("layout/search_view_0".equals(tag)) {
            return new SearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTEDGROOMINGSERVICE: {
          if("layout/selected_grooming_service_0".equals(tag)) {
            return new SelectedGroomingServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_grooming_service is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERERRORLAYOUT: {
          // Worked case: ordinal 125 for R.layout.server_error_layout, reached only when the
          // layout id is server_error_layout and the tag matches.
          if("layout/server_error_layout_0".equals(tag)) {
            return new ServerErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENT: {
          if("layout/service_fragment_0".equals(tag)) {
            return new ServiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEPROVIDEBOOKINGLISTROWLAYOUT: {
          // Worked case: R.layout.service_provide_booking_list_row_layout maps to 127, one below
          // service_provider_layout at 128.
          if("layout/service_provide_booking_list_row_layout_0".equals(tag)) {
            return new ServiceProvideBookingListRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_provide_booking_list_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEPROVIDERLAYOUT: {
          if("layout/service_provider_layout_0".equals(tag)) {
            return new ServiceProviderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_provider_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEROWINADDCOUPON: {
          if("layout/service_row_in_add_coupon_0".equals(tag)) {
            return new ServiceRowInAddCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_row_in_add_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESELECTPETSROWS: {
          // Worked case: R.layout.service_select_pets_rows maps to 130 and yields
          // ServiceSelectPetsRowsBindingImpl for the matching tag.
          if("layout/service_select_pets_rows_0".equals(tag)) {
            return new ServiceSelectPetsRowsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_select_pets_rows is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICETABFRAGMENT: {
          if("layout/service_tab_fragment_0".equals(tag)) {
            return new ServiceTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESOPTIONSROWLAYOUTNEWDESIGN: {
          // Worked case: R.layout.services_options_row_layout_new_design maps to 132; the full tag
          // must include the _new_design suffix.
          if("layout/services_options_row_layout_new_design_0".equals(tag)) {
            return new ServicesOptionsRowLayoutNewDesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for services_options_row_layout_new_design is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGFRAGMENT: {
          if("layout/shopping_fragment_0".equals(tag)) {
            return new ShoppingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTIONLAYOUT: {
          if("layout/suggestion_layout_0".equals(tag)) {
            return new SuggestionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggestion_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TEAMLISTLAYOUT: {
          // team_list_layout and team_member_layout at 135 and 136 share a prefix but check
          // distinct full tags.
          if("layout/team_list_layout_0".equals(tag)) {
            return new TeamListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TEAMMEMBERLAYOUT: {
          if("layout/team_member_layout_0".equals(tag)) {
            return new TeamMemberLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_member_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEPICKERLAYOUT: {
          if("layout/time_picker_layout_0".equals(tag)) {
            return new TimePickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_picker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UNFOLLOWDIALOGFRAGMENT: {
          // Worked case: R.layout.unfollow_dialog_fragment maps to 138; unfollowpet_dialog at 139
          // has a separate tag and binding.
          if("layout/unfollow_dialog_fragment_0".equals(tag)) {
            return new UnfollowDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unfollow_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UNFOLLOWPETDIALOG: {
          if("layout/unfollowpet_dialog_0".equals(tag)) {
            return new UnfollowpetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unfollowpet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOLAYOUT: {
          if("layout/user_info_layout_0".equals(tag)) {
            return new UserInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDROWLAYOUT: {
          // Last case, ordinal 141; adding a layout means adding a constant, a put, a case like
          // this one and a tag entry in InnerLayoutIdLookup.
          if("layout/viewed_row_layout_0".equals(tag)) {
            return new ViewedRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewed_row_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ordinal 0, meaning an R.layout id outside this table, since every case
    // above returns or throws.
    return null;
  }

  /**
   * Variant taking several root views for one layout; it reads the tag of views[0] alone and never
   * looks at the other elements of the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which also keeps views[0] from being
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-ordinal step as the single-view variant; a foreign id yields 0 and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag matters here; other views in the array may have any tag or none.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag still throws, exactly as in the single-view
        // variant.
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no cases, so a known layout with a tagged first view falls through and
      // the method returns null for it.
      switch(localizedLayoutId) {
      }
    }
    // Reached for a foreign id, and also for every known layout whose first view carries a tag.
    return null;
  }

  /**
   * Converts a root view tag back to its R.layout id using InnerLayoutIdLookup. Worked case:
   * layout/chat_item_0 gives R.layout.chat_item, which getDataBinder then maps to ordinal 8. Null
   * and unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returning 0 early means a null tag never reaches the map, so the nested lookup class is
      // not initialised on its account.
      return 0;
    }
    // The first access to sKeys initialises InnerLayoutIdLookup, building its 141-entry map at
    // that point rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an int id to a name through InnerBrLookup; only id 0 has an entry, and any other id
   * returns null, the SparseArray.get default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup; the name is returned without copying or checking.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding a new instance of the base adapters package's mapper on each call;
   * nothing is kept between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that mapper's simple name is the same as this class's, which
    // an import could not distinguish.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose table is built only when its field is first read, which happens through
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys are int ids and values their names; the map is filled in the static block below and
     * only read afterwards.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to the name _all, the sole entry, so convertBrIdToString returns a non-null name
      // only for 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-id map in its own class so that its 141 strings are built only when
   * getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With initial capacity 141, HashMap rounds its table up to 256 slots with a resize threshold
     * of 192 at the default load factor, so the 141 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(141);

    static {
      // Each key is the exact string that the matching case in getDataBinder compares against, and
      // each value is the R.layout id that the SparseIntArray maps to that case's ordinal.
      sKeys.put("layout/accept_decline_dialog_fragment_0", com.telvavan.pawpular.R.layout.accept_decline_dialog_fragment);
      sKeys.put("layout/add_group_member_row_layout_0", com.telvavan.pawpular.R.layout.add_group_member_row_layout);
      sKeys.put("layout/add_time_row_layout_0", com.telvavan.pawpular.R.layout.add_time_row_layout);
      sKeys.put("layout/added_service_row_0", com.telvavan.pawpular.R.layout.added_service_row);
      sKeys.put("layout/assign_role_row_layout_0", com.telvavan.pawpular.R.layout.assign_role_row_layout);
      sKeys.put("layout/business_following_fragment_0", com.telvavan.pawpular.R.layout.business_following_fragment);
      sKeys.put("layout/business_time_layout_0", com.telvavan.pawpular.R.layout.business_time_layout);
      // Worked case: getLayoutId("layout/chat_item_0") returns the id stored here, and
      // getDataBinder with that id reaches the chat_item case and its tag check.
      sKeys.put("layout/chat_item_0", com.telvavan.pawpular.R.layout.chat_item);
      sKeys.put("layout/chat_members_0", com.telvavan.pawpular.R.layout.chat_members);
      sKeys.put("layout/coupon_fragment_0", com.telvavan.pawpular.R.layout.coupon_fragment);
      sKeys.put("layout/coupon_list_row_layout_0", com.telvavan.pawpular.R.layout.coupon_list_row_layout);
      sKeys.put("layout/currency_dialog_0", com.telvavan.pawpular.R.layout.currency_dialog);
      sKeys.put("layout/currency_row_layout_0", com.telvavan.pawpular.R.layout.currency_row_layout);
      sKeys.put("layout/dialog_layout_sort_0", com.telvavan.pawpular.R.layout.dialog_layout_sort);
      sKeys.put("layout/document_row_layout_0", com.telvavan.pawpular.R.layout.document_row_layout);
      // The R class here is the same one used unqualified in INTERNAL_LAYOUT_ID_LOOKUP, so the ids
      // on both sides agree.
      sKeys.put("layout/fragment_add_coupon_0", com.telvavan.pawpular.R.layout.fragment_add_coupon);
      sKeys.put("layout/fragment_add_pet_0", com.telvavan.pawpular.R.layout.fragment_add_pet);
      sKeys.put("layout/fragment_add_review_dialog_0", com.telvavan.pawpular.R.layout.fragment_add_review_dialog);
      sKeys.put("layout/fragment_add_team_member_0", com.telvavan.pawpular.R.layout.fragment_add_team_member);
      sKeys.put("layout/fragment_another_language_dialog_0", com.telvavan.pawpular.R.layout.fragment_another_language_dialog);
      sKeys.put("layout/fragment_assign_role_0", com.telvavan.pawpular.R.layout.fragment_assign_role);
      sKeys.put("layout/fragment_backgound_check_0", com.telvavan.pawpular.R.layout.fragment_backgound_check);
      sKeys.put("layout/fragment_backgound_check_new_0", com.telvavan.pawpular.R.layout.fragment_backgound_check_new);
      sKeys.put("layout/fragment_backgound_pending_0", com.telvavan.pawpular.R.layout.fragment_backgound_pending);
      sKeys.put("layout/fragment_booking_success_0", com.telvavan.pawpular.R.layout.fragment_booking_success);
      sKeys.put("layout/fragment_business_add_address_0", com.telvavan.pawpular.R.layout.fragment_business_add_address);
      sKeys.put("layout/fragment_business_personalize_0", com.telvavan.pawpular.R.layout.fragment_business_personalize);
      sKeys.put("layout/fragment_business_setup_0", com.telvavan.pawpular.R.layout.fragment_business_setup);
      // A duplicated key would keep only the later value, so the tags of fragment_business_setup
      // and fragment_business_setup_new must stay different strings, as they are.
      sKeys.put("layout/fragment_business_setup_new_0", com.telvavan.pawpular.R.layout.fragment_business_setup_new);
      sKeys.put("layout/fragment_business_thanks_0", com.telvavan.pawpular.R.layout.fragment_business_thanks);
      sKeys.put("layout/fragment_chat_0", com.telvavan.pawpular.R.layout.fragment_chat);
      sKeys.put("layout/fragment_chose_groomer_services_0", com.telvavan.pawpular.R.layout.fragment_chose_groomer_services);
      sKeys.put("layout/fragment_create_grooming_profile_0", com.telvavan.pawpular.R.layout.fragment_create_grooming_profile);
      sKeys.put("layout/fragment_create_group_0", com.telvavan.pawpular.R.layout.fragment_create_group);
      sKeys.put("layout/fragment_customer_support_0", com.telvavan.pawpular.R.layout.fragment_customer_support);
      sKeys.put("layout/fragment_document_update_0", com.telvavan.pawpular.R.layout.fragment_document_update);
      sKeys.put("layout/fragment_document_verification_0", com.telvavan.pawpular.R.layout.fragment_document_verification);
      sKeys.put("layout/fragment_edit_group_0", com.telvavan.pawpular.R.layout.fragment_edit_group);
      sKeys.put("layout/fragment_emergency_contact_detail_0", com.telvavan.pawpular.R.layout.fragment_emergency_contact_detail);
      sKeys.put("layout/fragment_emergency_contact_update_0", com.telvavan.pawpular.R.layout.fragment_emergency_contact_update);
      sKeys.put("layout/fragment_get_verified_0", com.telvavan.pawpular.R.layout.fragment_get_verified);
      sKeys.put("layout/fragment_groomer_business_0", com.telvavan.pawpular.R.layout.fragment_groomer_business);
      sKeys.put("layout/fragment_groomer_team_0", com.telvavan.pawpular.R.layout.fragment_groomer_team);
      // The key is the whole tag string; getLayoutId finds no partial or prefix matches, so
      // layout/fragment_grooming does not match without its trailing _0.
      sKeys.put("layout/fragment_grooming_0", com.telvavan.pawpular.R.layout.fragment_grooming);
      sKeys.put("layout/fragment_grooming_bookings_details_0", com.telvavan.pawpular.R.layout.fragment_grooming_bookings_details);
      sKeys.put("layout/fragment_grooming_checkout_0", com.telvavan.pawpular.R.layout.fragment_grooming_checkout);
      sKeys.put("layout/fragment_grooming_coupon_list_0", com.telvavan.pawpular.R.layout.fragment_grooming_coupon_list);
      sKeys.put("layout/fragment_grooming_dashboard_0", com.telvavan.pawpular.R.layout.fragment_grooming_dashboard);
      sKeys.put("layout/fragment_grooming_detail_0", com.telvavan.pawpular.R.layout.fragment_grooming_detail);
      sKeys.put("layout/fragment_grooming_direction_0", com.telvavan.pawpular.R.layout.fragment_grooming_direction);
      sKeys.put("layout/fragment_grooming_filter_0", com.telvavan.pawpular.R.layout.fragment_grooming_filter);
      sKeys.put("layout/fragment_grooming_followers_list_0", com.telvavan.pawpular.R.layout.fragment_grooming_followers_list);
      sKeys.put("layout/fragment_grooming_invite_user_0", com.telvavan.pawpular.R.layout.fragment_grooming_invite_user);
      sKeys.put("layout/fragment_grooming_review_0", com.telvavan.pawpular.R.layout.fragment_grooming_review);
      sKeys.put("layout/fragment_grooming_review_list_0", com.telvavan.pawpular.R.layout.fragment_grooming_review_list);
      sKeys.put("layout/fragment_grooming_schedule_detail_0", com.telvavan.pawpular.R.layout.fragment_grooming_schedule_detail);
      sKeys.put("layout/fragment_group_detail_0", com.telvavan.pawpular.R.layout.fragment_group_detail);
      sKeys.put("layout/fragment_job_details_0", com.telvavan.pawpular.R.layout.fragment_job_details);
      sKeys.put("layout/fragment_language_0", com.telvavan.pawpular.R.layout.fragment_language);
      sKeys.put("layout/fragment_my_job_list_0", com.telvavan.pawpular.R.layout.fragment_my_job_list);
      // The misspelt resource name is reproduced exactly in the key; a correctly spelt tag would
      // return 0 from getLayoutId.
      sKeys.put("layout/fragment_other_plateform_url_0", com.telvavan.pawpular.R.layout.fragment_other_plateform_url);
      sKeys.put("layout/fragment_pet_walking_0", com.telvavan.pawpular.R.layout.fragment_pet_walking);
      sKeys.put("layout/fragment_profilie_preview_0", com.telvavan.pawpular.R.layout.fragment_profilie_preview);
      sKeys.put("layout/fragment_property_0", com.telvavan.pawpular.R.layout.fragment_property);
      sKeys.put("layout/fragment_provider_add_service_0", com.telvavan.pawpular.R.layout.fragment_provider_add_service);
      sKeys.put("layout/fragment_provider_create_package_0", com.telvavan.pawpular.R.layout.fragment_provider_create_package);
      sKeys.put("layout/fragment_provider_profile_0", com.telvavan.pawpular.R.layout.fragment_provider_profile);
      sKeys.put("layout/fragment_provider_view_package_0", com.telvavan.pawpular.R.layout.fragment_provider_view_package);
      sKeys.put("layout/fragment_refer_earn_0", com.telvavan.pawpular.R.layout.fragment_refer_earn);
      sKeys.put("layout/fragment_search_user_0", com.telvavan.pawpular.R.layout.fragment_search_user);
      sKeys.put("layout/fragment_select_group_member_0", com.telvavan.pawpular.R.layout.fragment_select_group_member);
      sKeys.put("layout/fragment_service_account_type_0", com.telvavan.pawpular.R.layout.fragment_service_account_type);
      sKeys.put("layout/fragment_service_booking_0", com.telvavan.pawpular.R.layout.fragment_service_booking);
      sKeys.put("layout/fragment_service_new_0", com.telvavan.pawpular.R.layout.fragment_service_new);
      sKeys.put("layout/fragment_skills_0", com.telvavan.pawpular.R.layout.fragment_skills);
      sKeys.put("layout/fragment_subscription_0", com.telvavan.pawpular.R.layout.fragment_subscription);
      sKeys.put("layout/fragment_subscription_list_0", com.telvavan.pawpular.R.layout.fragment_subscription_list);
      sKeys.put("layout/fragment_subscription_new_0", com.telvavan.pawpular.R.layout.fragment_subscription_new);
      sKeys.put("layout/fragment_team_list_0", com.telvavan.pawpular.R.layout.fragment_team_list);
      sKeys.put("layout/fragment_testimonial_review_0", com.telvavan.pawpular.R.layout.fragment_testimonial_review);
      sKeys.put("layout/fragment_thank_you_0", com.telvavan.pawpular.R.layout.fragment_thank_you);
      sKeys.put("layout/fragment_update_about_0", com.telvavan.pawpular.R.layout.fragment_update_about);
      sKeys.put("layout/fragment_update_language_dialog_0", com.telvavan.pawpular.R.layout.fragment_update_language_dialog);
      sKeys.put("layout/fragment_view_provider_profile_0", com.telvavan.pawpular.R.layout.fragment_view_provider_profile);
      sKeys.put("layout/fragment_viewed_list_0", com.telvavan.pawpular.R.layout.fragment_viewed_list);
      sKeys.put("layout/groomer_chose_service_layout_0", com.telvavan.pawpular.R.layout.groomer_chose_service_layout);
      sKeys.put("layout/groomer_package_list_row_layout_0", com.telvavan.pawpular.R.layout.groomer_package_list_row_layout);
      sKeys.put("layout/groomer_package_service_layout_0", com.telvavan.pawpular.R.layout.groomer_package_service_layout);
      // Worked case: getLayoutId("layout/grooming_adapter_0") returns R.layout.grooming_adapter,
      // which getDataBinder maps to ordinal 89.
      sKeys.put("layout/grooming_adapter_0", com.telvavan.pawpular.R.layout.grooming_adapter);
      sKeys.put("layout/grooming_additional_dialog_layout_0", com.telvavan.pawpular.R.layout.grooming_additional_dialog_layout);
      sKeys.put("layout/grooming_additional_service_header_layout_0", com.telvavan.pawpular.R.layout.grooming_additional_service_header_layout);
      sKeys.put("layout/grooming_additional_service_item_layout_0", com.telvavan.pawpular.R.layout.grooming_additional_service_item_layout);
      sKeys.put("layout/grooming_package_0", com.telvavan.pawpular.R.layout.grooming_package);
      sKeys.put("layout/grooming_package_inner_layout_0", com.telvavan.pawpular.R.layout.grooming_package_inner_layout);
      sKeys.put("layout/grooming_pets_adapter_0", com.telvavan.pawpular.R.layout.grooming_pets_adapter);
      sKeys.put("layout/grooming_review_row_layout_0", com.telvavan.pawpular.R.layout.grooming_review_row_layout);
      sKeys.put("layout/grooming_services_0", com.telvavan.pawpular.R.layout.grooming_services);
      sKeys.put("layout/header_cart_0", com.telvavan.pawpular.R.layout.header_cart);
      sKeys.put("layout/include_progress_bar_0", com.telvavan.pawpular.R.layout.include_progress_bar);
      sKeys.put("layout/job_list_adapter_0", com.telvavan.pawpular.R.layout.job_list_adapter);
      sKeys.put("layout/language_layout_user_0", com.telvavan.pawpular.R.layout.language_layout_user);
      // Keys for the layout_ resources read layout/layout_..., the same doubled prefix used in the
      // matching case's literal.
      sKeys.put("layout/layout_all_suggestion_fragment_0", com.telvavan.pawpular.R.layout.layout_all_suggestion_fragment);
      sKeys.put("layout/layout_business_timeslot_0", com.telvavan.pawpular.R.layout.layout_business_timeslot);
      sKeys.put("layout/layout_pet_username_0", com.telvavan.pawpular.R.layout.layout_pet_username);
      sKeys.put("layout/layout_preview_business_time_slot_0", com.telvavan.pawpular.R.layout.layout_preview_business_time_slot);
      sKeys.put("layout/layout_profile_language_0", com.telvavan.pawpular.R.layout.layout_profile_language);
      sKeys.put("layout/layout_profile_preview_service_0", com.telvavan.pawpular.R.layout.layout_profile_preview_service);
      sKeys.put("layout/layout_servicelist_adapter_0", com.telvavan.pawpular.R.layout.layout_servicelist_adapter);
      sKeys.put("layout/layout_signup_popup_0", com.telvavan.pawpular.R.layout.layout_signup_popup);
      sKeys.put("layout/more_fragment_0", com.telvavan.pawpular.R.layout.more_fragment);
      sKeys.put("layout/my_added_services_inner_layout_0", com.telvavan.pawpular.R.layout.my_added_services_inner_layout);
      sKeys.put("layout/my_jobs_fragment_0", com.telvavan.pawpular.R.layout.my_jobs_fragment);
      // Worked case: getLayoutId("layout/no_record_found_0") returns R.layout.no_record_found; any
      // tag not listed in this block returns 0.
      sKeys.put("layout/no_record_found_0", com.telvavan.pawpular.R.layout.no_record_found);
      sKeys.put("layout/otp_dialog_layout_0", com.telvavan.pawpular.R.layout.otp_dialog_layout);
      sKeys.put("layout/petprofile_fragment_0", com.telvavan.pawpular.R.layout.petprofile_fragment);
      sKeys.put("layout/petsdetails_fragment_0", com.telvavan.pawpular.R.layout.petsdetails_fragment);
      sKeys.put("layout/popup_team_assign_list_0", com.telvavan.pawpular.R.layout.popup_team_assign_list);
      sKeys.put("layout/provider_service_row_layout_0", com.telvavan.pawpular.R.layout.provider_service_row_layout);
      sKeys.put("layout/recent_list_fragment_0", com.telvavan.pawpular.R.layout.recent_list_fragment);
      sKeys.put("layout/recent_list_item_0", com.telvavan.pawpular.R.layout.recent_list_item);
      sKeys.put("layout/replay_review_layout_0", com.telvavan.pawpular.R.layout.replay_review_layout);
      sKeys.put("layout/search_user_list_row_layout_0", com.telvavan.pawpular.R.layout.search_user_list_row_layout);
      sKeys.put("layout/search_view_0", com.telvavan.pawpular.R.layout.search_view);
      sKeys.put("layout/selected_grooming_service_0", com.telvavan.pawpular.R.layout.selected_grooming_service);
      sKeys.put("layout/server_error_layout_0", com.telvavan.pawpular.R.layout.server_error_layout);
      sKeys.put("layout/service_fragment_0", com.telvavan.pawpular.R.layout.service_fragment);
      // Worked case: the tag for service_provide_booking_list_row_layout resolves here to its id,
      // which getDataBinder maps to ordinal 127.
      sKeys.put("layout/service_provide_booking_list_row_layout_0", com.telvavan.pawpular.R.layout.service_provide_booking_list_row_layout);
      sKeys.put("layout/service_provider_layout_0", com.telvavan.pawpular.R.layout.service_provider_layout);
      sKeys.put("layout/service_row_in_add_coupon_0", com.telvavan.pawpular.R.layout.service_row_in_add_coupon);
      sKeys.put("layout/service_select_pets_rows_0", com.telvavan.pawpular.R.layout.service_select_pets_rows);
      sKeys.put("layout/service_tab_fragment_0", com.telvavan.pawpular.R.layout.service_tab_fragment);
      // HashMap lookup uses the string's hash and equals, so a tag with a different letter case or
      // stray whitespace gives 0 from getLayoutId.
      sKeys.put("layout/services_options_row_layout_new_design_0", com.telvavan.pawpular.R.layout.services_options_row_layout_new_design);
      sKeys.put("layout/shopping_fragment_0", com.telvavan.pawpular.R.layout.shopping_fragment);
      sKeys.put("layout/suggestion_layout_0", com.telvavan.pawpular.R.layout.suggestion_layout);
      sKeys.put("layout/team_list_layout_0", com.telvavan.pawpular.R.layout.team_list_layout);
      sKeys.put("layout/team_member_layout_0", com.telvavan.pawpular.R.layout.team_member_layout);
      sKeys.put("layout/time_picker_layout_0", com.telvavan.pawpular.R.layout.time_picker_layout);
      sKeys.put("layout/unfollow_dialog_fragment_0", com.telvavan.pawpular.R.layout.unfollow_dialog_fragment);
      sKeys.put("layout/unfollowpet_dialog_0", com.telvavan.pawpular.R.layout.unfollowpet_dialog);
      sKeys.put("layout/user_info_layout_0", com.telvavan.pawpular.R.layout.user_info_layout);
      // Final entry; the map now holds 141 keys, one per ordinal in the SparseIntArray, so tag
      // lookups and id lookups cover the same layouts.
      sKeys.put("layout/viewed_row_layout_0", com.telvavan.pawpular.R.layout.viewed_row_layout);
    }
  }
}
