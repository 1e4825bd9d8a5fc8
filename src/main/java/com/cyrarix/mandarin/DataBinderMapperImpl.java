package com.cyrarix.mandarin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.databinding.ActivityAboutBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityCollectWrongWordsBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityContactServiceBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityEssayReadBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityFeedBackBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityMainBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPaperListBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPaperRecordListBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPhoneStudyBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPhoneStudyDetailBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseEssay2BindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseEssayBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseEssayResultBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseMonosyllable2BindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseMultisyllable2BindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseMultisyllableBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseResultBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityPractiseSinglesyllableBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityQuestionSpeakBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityQuestionSpeakListBindingImpl;
import com.cyrarix.mandarin.databinding.ActivitySyllPractiseBaseBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityTestEssayBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityTestMonosyllableBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityTestMultisyllableBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityTestRecordResultBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityTestResultBindingImpl;
import com.cyrarix.mandarin.databinding.ActivityWebViewBindingImpl;
import com.cyrarix.mandarin.databinding.FragmentCollectWordsBindingImpl;
import com.cyrarix.mandarin.databinding.FragmentTabExamBindingImpl;
import com.cyrarix.mandarin.databinding.FragmentTabMineBindingImpl;
import com.cyrarix.mandarin.databinding.FragmentTabPractiseBindingImpl;
import com.cyrarix.mandarin.databinding.FragmentWrongWordsBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeBottomPlayBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeEmptyLayoutBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeExamItemPaperBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeExamItemRecordBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeExamItemSimulationBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeIndexItemErrorBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeIndexItemSpecialPractiseBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeIndexItemSydPractiseBindingImpl;
import com.cyrarix.mandarin.databinding.IncludePagePractiseBottomControlBindingImpl;
import com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBindingImpl;
import com.cyrarix.mandarin.databinding.IncludePractiseResultHeadBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeQuestionSpeakBottomControlBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeRecordingBottomBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeResultScoreDetailBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeTestResultHeadBindingImpl;
import com.cyrarix.mandarin.databinding.IncludeToolbar2BindingImpl;
import com.cyrarix.mandarin.databinding.IncludeToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of DataBinderMapper that overrides its lookup methods. Every field is static final and
 * filled during class initialisation, so the class carries no per-instance state and any two
 * instances answer every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout numbers run from 1 to 49 with no gaps and no repeats, and they are used
   * only as switch labels inside this class. Zero is left out because SparseIntArray.get returns 0
   * for an id it does not hold, and getDataBinder reads 0 as "not one of these layouts". Adding a
   * layout takes four matching edits: a new constant, a put in the static block, a case in
   * getDataBinder and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCOLLECTWRONGWORDS = 2;

  private static final int LAYOUT_ACTIVITYCONTACTSERVICE = 3;

  private static final int LAYOUT_ACTIVITYESSAYREAD = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPAPERLIST = 7;

  private static final int LAYOUT_ACTIVITYPAPERRECORDLIST = 8;

  private static final int LAYOUT_ACTIVITYPHONESTUDY = 9;

  private static final int LAYOUT_ACTIVITYPHONESTUDYDETAIL = 10;

  private static final int LAYOUT_ACTIVITYPRACTISEESSAY = 11;

  /**
   * The numbers follow the ASCII order of the layout file names. That is why
   * activity_practise_essay2 (12) sits between activity_practise_essay (11) and
   * activity_practise_essay_result (13): the character '2' sorts before '_'. Lookups do not depend
   * on this order, only on each number being unique and above zero.
   */
  private static final int LAYOUT_ACTIVITYPRACTISEESSAY2 = 12;

  private static final int LAYOUT_ACTIVITYPRACTISEESSAYRESULT = 13;

  private static final int LAYOUT_ACTIVITYPRACTISEMONOSYLLABLE2 = 14;

  private static final int LAYOUT_ACTIVITYPRACTISEMULTISYLLABLE = 15;

  private static final int LAYOUT_ACTIVITYPRACTISEMULTISYLLABLE2 = 16;

  private static final int LAYOUT_ACTIVITYPRACTISERESULT = 17;

  private static final int LAYOUT_ACTIVITYPRACTISESINGLESYLLABLE = 18;

  private static final int LAYOUT_ACTIVITYQUESTIONSPEAK = 19;

  private static final int LAYOUT_ACTIVITYQUESTIONSPEAKLIST = 20;

  private static final int LAYOUT_ACTIVITYSYLLPRACTISEBASE = 21;

  private static final int LAYOUT_ACTIVITYTESTESSAY = 22;

  private static final int LAYOUT_ACTIVITYTESTMONOSYLLABLE = 23;

  private static final int LAYOUT_ACTIVITYTESTMULTISYLLABLE = 24;

  private static final int LAYOUT_ACTIVITYTESTRECORDRESULT = 25;

  private static final int LAYOUT_ACTIVITYTESTRESULT = 26;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 27;

  /**
   * Numbers 28 to 32 are the layouts whose names start with fragment_. They go through exactly the
   * same lookup and tag check as the activity layouts.
   */
  private static final int LAYOUT_FRAGMENTCOLLECTWORDS = 28;

  private static final int LAYOUT_FRAGMENTTABEXAM = 29;

  private static final int LAYOUT_FRAGMENTTABMINE = 30;

  private static final int LAYOUT_FRAGMENTTABPRACTISE = 31;

  private static final int LAYOUT_FRAGMENTWRONGWORDS = 32;

  /**
   * Numbers 33 to 49 belong to layouts whose names start with include_. They are handled by the
   * same switch and tag rule as the activity and fragment layouts, with no separate branch.
   */
  private static final int LAYOUT_INCLUDEBOTTOMPLAY = 33;

  private static final int LAYOUT_INCLUDEEMPTYLAYOUT = 34;

  private static final int LAYOUT_INCLUDEEXAMITEMPAPER = 35;

  private static final int LAYOUT_INCLUDEEXAMITEMRECORD = 36;

  private static final int LAYOUT_INCLUDEEXAMITEMSIMULATION = 37;

  private static final int LAYOUT_INCLUDEINDEXITEMERROR = 38;

  private static final int LAYOUT_INCLUDEINDEXITEMSPECIALPRACTISE = 39;

  private static final int LAYOUT_INCLUDEINDEXITEMSYDPRACTISE = 40;

  private static final int LAYOUT_INCLUDEPAGEPRACTISEBOTTOMCONTROL = 41;

  private static final int LAYOUT_INCLUDEPRACTISERESULTBOTTOMPLAY = 42;

  private static final int LAYOUT_INCLUDEPRACTISERESULTHEAD = 43;

  private static final int LAYOUT_INCLUDEQUESTIONSPEAKBOTTOMCONTROL = 44;

  private static final int LAYOUT_INCLUDERECORDINGBOTTOM = 45;

  private static final int LAYOUT_INCLUDERESULTSCOREDETAIL = 46;

  private static final int LAYOUT_INCLUDETESTRESULTHEAD = 47;

  private static final int LAYOUT_INCLUDETOOLBAR = 48;

  private static final int LAYOUT_INCLUDETOOLBAR2 = 49;

  /**
   * Translates an R.layout resource id into one of the private numbers above. The resource ids
   * have no fixed numeric value in this code, which is why they are used as keys and not as switch
   * labels. The constructor argument 49 is an initial capacity equal to the number of puts, so the
   * array need not grow while the static block runs. A missing key reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each put
    // pairs one resource id with one constant, and a put with a key already present would replace
    // the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_wrong_words, LAYOUT_ACTIVITYCOLLECTWRONGWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_service, LAYOUT_ACTIVITYCONTACTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_essay_read, LAYOUT_ACTIVITYESSAYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_list, LAYOUT_ACTIVITYPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_record_list, LAYOUT_ACTIVITYPAPERRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_study, LAYOUT_ACTIVITYPHONESTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_study_detail, LAYOUT_ACTIVITYPHONESTUDYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_essay, LAYOUT_ACTIVITYPRACTISEESSAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_essay2, LAYOUT_ACTIVITYPRACTISEESSAY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_essay_result, LAYOUT_ACTIVITYPRACTISEESSAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_monosyllable2, LAYOUT_ACTIVITYPRACTISEMONOSYLLABLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_multisyllable, LAYOUT_ACTIVITYPRACTISEMULTISYLLABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_multisyllable2, LAYOUT_ACTIVITYPRACTISEMULTISYLLABLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_result, LAYOUT_ACTIVITYPRACTISERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practise_singlesyllable, LAYOUT_ACTIVITYPRACTISESINGLESYLLABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_speak, LAYOUT_ACTIVITYQUESTIONSPEAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_speak_list, LAYOUT_ACTIVITYQUESTIONSPEAKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_syll_practise_base, LAYOUT_ACTIVITYSYLLPRACTISEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_essay, LAYOUT_ACTIVITYTESTESSAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_monosyllable, LAYOUT_ACTIVITYTESTMONOSYLLABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_multisyllable, LAYOUT_ACTIVITYTESTMULTISYLLABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_record_result, LAYOUT_ACTIVITYTESTRECORDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_result, LAYOUT_ACTIVITYTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_words, LAYOUT_FRAGMENTCOLLECTWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_exam, LAYOUT_FRAGMENTTABEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_mine, LAYOUT_FRAGMENTTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_practise, LAYOUT_FRAGMENTTABPRACTISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wrong_words, LAYOUT_FRAGMENTWRONGWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_play, LAYOUT_INCLUDEBOTTOMPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_empty_layout, LAYOUT_INCLUDEEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_exam_item_paper, LAYOUT_INCLUDEEXAMITEMPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_exam_item_record, LAYOUT_INCLUDEEXAMITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_exam_item_simulation, LAYOUT_INCLUDEEXAMITEMSIMULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_index_item_error, LAYOUT_INCLUDEINDEXITEMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_index_item_special_practise, LAYOUT_INCLUDEINDEXITEMSPECIALPRACTISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_index_item_syd_practise, LAYOUT_INCLUDEINDEXITEMSYDPRACTISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_page_practise_bottom_control, LAYOUT_INCLUDEPAGEPRACTISEBOTTOMCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_practise_result_bottom_play, LAYOUT_INCLUDEPRACTISERESULTBOTTOMPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_practise_result_head, LAYOUT_INCLUDEPRACTISERESULTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_question_speak_bottom_control, LAYOUT_INCLUDEQUESTIONSPEAKBOTTOMCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recording_bottom, LAYOUT_INCLUDERECORDINGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_result_score_detail, LAYOUT_INCLUDERESULTSCOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_test_result_head, LAYOUT_INCLUDETESTRESULTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar2, LAYOUT_INCLUDETOOLBAR2);
  }

  /**
   * Builds the binding for a single root view inflated from one of these layouts. The resource id
   * picks a case, the view's tag confirms the exact layout, and the matching BindingImpl is
   * constructed with the given component and view. The method returns null for ids outside the
   * table, and it throws when a known layout's view has a missing or unexpected tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block comes back as 0. Then 0 > 0 is false, the switch is
    // skipped, and the call ends at the final return null, which marks the id as not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is reported here with its own message, separate from the wrong-tag error each
        // case throws.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exactly one literal. A view passed with another layout's
      // id therefore fails instead of being bound by the wrong class. Because the literal is the
      // receiver of equals, a tag that is not a String fails the comparison and reaches that
      // case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Example: R.layout.activity_about maps to 1, so this case runs. A view tagged
          // "layout/activity_about_0" yields a new ActivityAboutBindingImpl, while a tag such as
          // "layout/activity_about_1" goes to the IllegalArgumentException below, whose message
          // includes the tag received.
          if ("layout/activity_about_0".equals(tag)) {
            // The new operator makes a fresh binding object on every call, and nothing is cached,
            // so two calls for the same view return two distinct objects.
            return new ActivityAboutBindingImpl(component, view);
          }
          // Every case either returns or throws, so control never falls through into the next
          // case. All 49 cases have this shape.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTWRONGWORDS: {
          if ("layout/activity_collect_wrong_words_0".equals(tag)) {
            return new ActivityCollectWrongWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect_wrong_words is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTSERVICE: {
          if ("layout/activity_contact_service_0".equals(tag)) {
            return new ActivityContactServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESSAYREAD: {
          if ("layout/activity_essay_read_0".equals(tag)) {
            return new ActivityEssayReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_essay_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERLIST: {
          if ("layout/activity_paper_list_0".equals(tag)) {
            return new ActivityPaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERRECORDLIST: {
          if ("layout/activity_paper_record_list_0".equals(tag)) {
            return new ActivityPaperRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONESTUDY: {
          if ("layout/activity_phone_study_0".equals(tag)) {
            return new ActivityPhoneStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONESTUDYDETAIL: {
          if ("layout/activity_phone_study_detail_0".equals(tag)) {
            return new ActivityPhoneStudyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_study_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTISEESSAY: {
          if ("layout/activity_practise_essay_0".equals(tag)) {
            return new ActivityPractiseEssayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_essay is invalid. Received: " + tag);
        }
        // Only the suffix "_0" is accepted, so each layout name has a single tag string that this
        // method will bind.
        case  LAYOUT_ACTIVITYPRACTISEESSAY2: {
          if ("layout/activity_practise_essay2_0".equals(tag)) {
            return new ActivityPractiseEssay2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_essay2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTISEESSAYRESULT: {
          if ("layout/activity_practise_essay_result_0".equals(tag)) {
            return new ActivityPractiseEssayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_essay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTISEMONOSYLLABLE2: {
          if ("layout/activity_practise_monosyllable2_0".equals(tag)) {
            return new ActivityPractiseMonosyllable2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_monosyllable2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTISEMULTISYLLABLE: {
          if ("layout/activity_practise_multisyllable_0".equals(tag)) {
            return new ActivityPractiseMultisyllableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_multisyllable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTISEMULTISYLLABLE2: {
          if ("layout/activity_practise_multisyllable2_0".equals(tag)) {
            return new ActivityPractiseMultisyllable2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_multisyllable2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTISERESULT: {
          if ("layout/activity_practise_result_0".equals(tag)) {
            return new ActivityPractiseResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTISESINGLESYLLABLE: {
          if ("layout/activity_practise_singlesyllable_0".equals(tag)) {
            return new ActivityPractiseSinglesyllableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practise_singlesyllable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSPEAK: {
          if ("layout/activity_question_speak_0".equals(tag)) {
            return new ActivityQuestionSpeakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_speak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSPEAKLIST: {
          if ("layout/activity_question_speak_list_0".equals(tag)) {
            return new ActivityQuestionSpeakListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_speak_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYLLPRACTISEBASE: {
          if ("layout/activity_syll_practise_base_0".equals(tag)) {
            return new ActivitySyllPractiseBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_syll_practise_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTESSAY: {
          if ("layout/activity_test_essay_0".equals(tag)) {
            return new ActivityTestEssayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_essay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTMONOSYLLABLE: {
          if ("layout/activity_test_monosyllable_0".equals(tag)) {
            return new ActivityTestMonosyllableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_monosyllable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTMULTISYLLABLE: {
          if ("layout/activity_test_multisyllable_0".equals(tag)) {
            return new ActivityTestMultisyllableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_multisyllable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTRECORDRESULT: {
          if ("layout/activity_test_record_result_0".equals(tag)) {
            return new ActivityTestRecordResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_record_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTRESULT: {
          if ("layout/activity_test_result_0".equals(tag)) {
            return new ActivityTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTWORDS: {
          if ("layout/fragment_collect_words_0".equals(tag)) {
            return new FragmentCollectWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect_words is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABEXAM: {
          if ("layout/fragment_tab_exam_0".equals(tag)) {
            return new FragmentTabExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABMINE: {
          if ("layout/fragment_tab_mine_0".equals(tag)) {
            return new FragmentTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABPRACTISE: {
          if ("layout/fragment_tab_practise_0".equals(tag)) {
            return new FragmentTabPractiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_practise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRONGWORDS: {
          if ("layout/fragment_wrong_words_0".equals(tag)) {
            return new FragmentWrongWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wrong_words is invalid. Received: " + tag);
        }
        // Include layouts follow the same rule: the view passed in must carry the include layout's
        // own tag, here "layout/include_bottom_play_0", not the tag of any layout that contains
        // it.
        case  LAYOUT_INCLUDEBOTTOMPLAY: {
          if ("layout/include_bottom_play_0".equals(tag)) {
            return new IncludeBottomPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_play is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEMPTYLAYOUT: {
          if ("layout/include_empty_layout_0".equals(tag)) {
            return new IncludeEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEXAMITEMPAPER: {
          if ("layout/include_exam_item_paper_0".equals(tag)) {
            return new IncludeExamItemPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_exam_item_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEXAMITEMRECORD: {
          if ("layout/include_exam_item_record_0".equals(tag)) {
            return new IncludeExamItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_exam_item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEXAMITEMSIMULATION: {
          if ("layout/include_exam_item_simulation_0".equals(tag)) {
            return new IncludeExamItemSimulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_exam_item_simulation is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINDEXITEMERROR: {
          if ("layout/include_index_item_error_0".equals(tag)) {
            return new IncludeIndexItemErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_index_item_error is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINDEXITEMSPECIALPRACTISE: {
          if ("layout/include_index_item_special_practise_0".equals(tag)) {
            return new IncludeIndexItemSpecialPractiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_index_item_special_practise is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINDEXITEMSYDPRACTISE: {
          if ("layout/include_index_item_syd_practise_0".equals(tag)) {
            return new IncludeIndexItemSydPractiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_index_item_syd_practise is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPAGEPRACTISEBOTTOMCONTROL: {
          if ("layout/include_page_practise_bottom_control_0".equals(tag)) {
            return new IncludePagePractiseBottomControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_page_practise_bottom_control is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPRACTISERESULTBOTTOMPLAY: {
          if ("layout/include_practise_result_bottom_play_0".equals(tag)) {
            return new IncludePractiseResultBottomPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_practise_result_bottom_play is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPRACTISERESULTHEAD: {
          if ("layout/include_practise_result_head_0".equals(tag)) {
            return new IncludePractiseResultHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_practise_result_head is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEQUESTIONSPEAKBOTTOMCONTROL: {
          if ("layout/include_question_speak_bottom_control_0".equals(tag)) {
            return new IncludeQuestionSpeakBottomControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_question_speak_bottom_control is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECORDINGBOTTOM: {
          if ("layout/include_recording_bottom_0".equals(tag)) {
            return new IncludeRecordingBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recording_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERESULTSCOREDETAIL: {
          if ("layout/include_result_score_detail_0".equals(tag)) {
            return new IncludeResultScoreDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_result_score_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETESTRESULTHEAD: {
          if ("layout/include_test_result_head_0".equals(tag)) {
            return new IncludeTestResultHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_test_result_head is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        // This is the last case. The table holds only the 49 numbers that have cases, so a number
        // with no case cannot come out of the lookup. If one did, the switch would match nothing
        // and the method would reach return null.
        case  LAYOUT_INCLUDETOOLBAR2: {
          if ("layout/include_toolbar2_0".equals(tag)) {
            return new IncludeToolbar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table, since every case that matches either returns
    // or throws.
    return null;
  }

  /**
   * Overload for a layout whose root consists of several views, keyed by the same resource id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an unknown id gives 0 and ends at the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag there throws the same RuntimeException
      // as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known id whose first view is tagged therefore falls through to
      // return null, and none of the 49 layouts is built by this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout resource id, using InnerLayoutIdLookup
   * instead of the switch literals.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so the caller sees both cases as "not
    // found".
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built the first time this line runs,
    // not when the outer class loads. Example: "layout/activity_main_0" returns
    // R.layout.activity_main, while "layout/activity_main_1" or "activity_main" returns 0 because
    // keys must match exactly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id by reading InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and id 1 gives "click". Any other id, negative ones included, gives null,
    // because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two other mappers this one depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 2 matches the two mappers added below. Each call builds a new list and new
    // mapper instances, so changing the returned list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First entry: the base adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second entry: a mapper from the com.chad.library package. Its simple name is the same as
    // this class's, so the fully qualified name is needed to tell the two apart.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for binding variable ids, read only by convertBrIdToString. Being a nested static class,
   * it is initialised on the first call to that method.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These two pairs are the whole table. A binding variable id that has no put here makes
      // convertBrIdToString return null.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
    }
  }

  /**
   * Maps each full tag string straight to its R.layout id, skipping the private numbers. Its 49
   * keys must stay identical to the literals compared in getDataBinder, or getLayoutId and
   * getDataBinder would disagree about which tag belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 49 is only an initial capacity. HashMap rounds it up to a table of 64 slots with a
     * threshold of 48 at the default load factor of 0.75, so the 49th put triggers one resize to
     * 128. After initialisation the map is only read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Keys include both the "layout/" prefix and the "_0" suffix. Values use the fully qualified
      // com.cyrarix.mandarin.R, the same class as the unqualified R in the outer static block, so
      // both tables hold the same resource ids.
      sKeys.put("layout/activity_about_0", com.cyrarix.mandarin.R.layout.activity_about);
      sKeys.put("layout/activity_collect_wrong_words_0", com.cyrarix.mandarin.R.layout.activity_collect_wrong_words);
      sKeys.put("layout/activity_contact_service_0", com.cyrarix.mandarin.R.layout.activity_contact_service);
      sKeys.put("layout/activity_essay_read_0", com.cyrarix.mandarin.R.layout.activity_essay_read);
      sKeys.put("layout/activity_feed_back_0", com.cyrarix.mandarin.R.layout.activity_feed_back);
      sKeys.put("layout/activity_main_0", com.cyrarix.mandarin.R.layout.activity_main);
      sKeys.put("layout/activity_paper_list_0", com.cyrarix.mandarin.R.layout.activity_paper_list);
      sKeys.put("layout/activity_paper_record_list_0", com.cyrarix.mandarin.R.layout.activity_paper_record_list);
      sKeys.put("layout/activity_phone_study_0", com.cyrarix.mandarin.R.layout.activity_phone_study);
      sKeys.put("layout/activity_phone_study_detail_0", com.cyrarix.mandarin.R.layout.activity_phone_study_detail);
      sKeys.put("layout/activity_practise_essay_0", com.cyrarix.mandarin.R.layout.activity_practise_essay);
      sKeys.put("layout/activity_practise_essay2_0", com.cyrarix.mandarin.R.layout.activity_practise_essay2);
      sKeys.put("layout/activity_practise_essay_result_0", com.cyrarix.mandarin.R.layout.activity_practise_essay_result);
      sKeys.put("layout/activity_practise_monosyllable2_0", com.cyrarix.mandarin.R.layout.activity_practise_monosyllable2);
      sKeys.put("layout/activity_practise_multisyllable_0", com.cyrarix.mandarin.R.layout.activity_practise_multisyllable);
      sKeys.put("layout/activity_practise_multisyllable2_0", com.cyrarix.mandarin.R.layout.activity_practise_multisyllable2);
      sKeys.put("layout/activity_practise_result_0", com.cyrarix.mandarin.R.layout.activity_practise_result);
      sKeys.put("layout/activity_practise_singlesyllable_0", com.cyrarix.mandarin.R.layout.activity_practise_singlesyllable);
      sKeys.put("layout/activity_question_speak_0", com.cyrarix.mandarin.R.layout.activity_question_speak);
      sKeys.put("layout/activity_question_speak_list_0", com.cyrarix.mandarin.R.layout.activity_question_speak_list);
      sKeys.put("layout/activity_syll_practise_base_0", com.cyrarix.mandarin.R.layout.activity_syll_practise_base);
      sKeys.put("layout/activity_test_essay_0", com.cyrarix.mandarin.R.layout.activity_test_essay);
      sKeys.put("layout/activity_test_monosyllable_0", com.cyrarix.mandarin.R.layout.activity_test_monosyllable);
      sKeys.put("layout/activity_test_multisyllable_0", com.cyrarix.mandarin.R.layout.activity_test_multisyllable);
      sKeys.put("layout/activity_test_record_result_0", com.cyrarix.mandarin.R.layout.activity_test_record_result);
      sKeys.put("layout/activity_test_result_0", com.cyrarix.mandarin.R.layout.activity_test_result);
      sKeys.put("layout/activity_web_view_0", com.cyrarix.mandarin.R.layout.activity_web_view);
      sKeys.put("layout/fragment_collect_words_0", com.cyrarix.mandarin.R.layout.fragment_collect_words);
      sKeys.put("layout/fragment_tab_exam_0", com.cyrarix.mandarin.R.layout.fragment_tab_exam);
      sKeys.put("layout/fragment_tab_mine_0", com.cyrarix.mandarin.R.layout.fragment_tab_mine);
      sKeys.put("layout/fragment_tab_practise_0", com.cyrarix.mandarin.R.layout.fragment_tab_practise);
      sKeys.put("layout/fragment_wrong_words_0", com.cyrarix.mandarin.R.layout.fragment_wrong_words);
      sKeys.put("layout/include_bottom_play_0", com.cyrarix.mandarin.R.layout.include_bottom_play);
      sKeys.put("layout/include_empty_layout_0", com.cyrarix.mandarin.R.layout.include_empty_layout);
      sKeys.put("layout/include_exam_item_paper_0", com.cyrarix.mandarin.R.layout.include_exam_item_paper);
      sKeys.put("layout/include_exam_item_record_0", com.cyrarix.mandarin.R.layout.include_exam_item_record);
      sKeys.put("layout/include_exam_item_simulation_0", com.cyrarix.mandarin.R.layout.include_exam_item_simulation);
      sKeys.put("layout/include_index_item_error_0", com.cyrarix.mandarin.R.layout.include_index_item_error);
      sKeys.put("layout/include_index_item_special_practise_0", com.cyrarix.mandarin.R.layout.include_index_item_special_practise);
      sKeys.put("layout/include_index_item_syd_practise_0", com.cyrarix.mandarin.R.layout.include_index_item_syd_practise);
      sKeys.put("layout/include_page_practise_bottom_control_0", com.cyrarix.mandarin.R.layout.include_page_practise_bottom_control);
      sKeys.put("layout/include_practise_result_bottom_play_0", com.cyrarix.mandarin.R.layout.include_practise_result_bottom_play);
      sKeys.put("layout/include_practise_result_head_0", com.cyrarix.mandarin.R.layout.include_practise_result_head);
      sKeys.put("layout/include_question_speak_bottom_control_0", com.cyrarix.mandarin.R.layout.include_question_speak_bottom_control);
      sKeys.put("layout/include_recording_bottom_0", com.cyrarix.mandarin.R.layout.include_recording_bottom);
      sKeys.put("layout/include_result_score_detail_0", com.cyrarix.mandarin.R.layout.include_result_score_detail);
      sKeys.put("layout/include_test_result_head_0", com.cyrarix.mandarin.R.layout.include_test_result_head);
      sKeys.put("layout/include_toolbar_0", com.cyrarix.mandarin.R.layout.include_toolbar);
      // Last of 49 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/include_toolbar2_0", com.cyrarix.mandarin.R.layout.include_toolbar2);
    }
  }
}
