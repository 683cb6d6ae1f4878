/*
 * Gives EventBus a precomputed table of subscriber methods, so it can find handlers without
 * scanning each class by reflection. A static initializer fills one map, keyed by subscriber
 * class, with a SimpleSubscriberInfo per class. Each entry lists method name, event type and
 * delivery thread, plus priority and sticky flag in the five-argument form. When EventBus asks
 * about a class, getSubscriberInfo returns the matching entry or null. The map is filled once
 * during class initialization and only read afterwards, so new entries belong in the static block,
 * not in code run later.
 */
package com.zaltavex.easyconvey;

import android.os.Message;

import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.MoveNextEvent;
import com.talrivel.saas.entity.AddRecordTimeEntity;
import com.talrivel.saas.entity.AudioPayEvent;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CheckExamEvent;
import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.CourseMediaMessage;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.LiveResultEvent;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.MyClassListRefreshEvent;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.entity.ToDownloadedEvent;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamAnswerEntity;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamFillInMessage;
import com.talrivel.saas.exam.entity.ExamMultiOptionEntity;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.ExamSubCountMessage;
import com.talrivel.saas.exam.entity.ExamSubOptionMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the library's index interface. EventBus asks the index about a subscriber's own class
 * and then each superclass in turn, which is how the BaseActivity and BaseFragment entries below
 * also apply to instances of their subclasses.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so a subclass gets no hit for its parent's key and reaches
     * the parent's entry only through the superclass walk.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap with no locking. Reads need none as long as every write stays in this
        // static block, because the JVM finishes class initialization before any thread can call
        // getSubscriberInfo.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Arguments are the subscriber class, the should-check-superclass flag (true in every
        // entry here) and the handler list. Each name with its event type must match a method
        // declared on that exact class, because the library resolves it with getDeclaredMethod and
        // throws an EventBusException when none matches, for example after a rename. The
        // five-argument form adds priority 0 and sticky true: on register, getShareInfo at once
        // receives the last CourseDetailToOtherMessage posted with postSticky.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.DocDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky, so a Message posted with postSticky before this fragment registers reaches
        // updateUserInfo right at registration, not only on the next post.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateUserInfo", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // Three-argument entries default to priority 0 and not sticky, so only Messages posted
        // after registration arrive.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.exam.acticity.ExamRealTopicTestActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateList", Message.class, ThreadMode.MAIN),
        }));

        // Two handlers take android.os.Message. EventBus calls both for every posted Message,
        // because dispatch goes by event type alone, never by method name.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.main.ClassroomLiveDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateList", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveResult", LiveResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRecordDuration", Message.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN delivers on the Android main thread, so a post from a worker thread has
        // its handler call moved to the main thread.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.exam.acticity.ExamBeginAcitivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getNormalAnswer", ExamNormalAnswerMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSubAnswer", ExamSubAnswerMessage.class, ThreadMode.MAIN),
        }));

        // Mixes sticky and non-sticky handlers. The three sticky ones get the latest stored event
        // of their type on registration, while updateQus and getDirCatalogId wait for new posts.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.main.ClassroomLiveInteractiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getDirCatalogId", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onQaEvent", QaEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Base-class entry that subclasses pick up through the superclass walk even without an
        // entry of their own. Both handlers take Message, but only updateUserInfoLoginAfater is
        // sticky, so a stored sticky Message reaches only that one at registration.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateUserInfo", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateUserInfoLoginAfater", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // Shares getAudioServiceMsg and getAudioServiceData with other audio screens listed here.
        // Each class still needs its own entry, because lookup is by concrete class.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.course96k.LocalAudioPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoveNextEvent", MoveNextEvent.class, ThreadMode.MAIN),
        }));

        // Same updateList and updateRecordDuration pair on Message as ClassroomLiveDetailActivity,
        // without the LiveResultEvent handler.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.main.LiveDetailNewAct.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateList", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRecordDuration", Message.class, ThreadMode.MAIN),
        }));

        // Largest entry, with ten handlers. Here updateRecordDuration takes String, unlike the
        // Message version on the live-detail classes, so posting a String reaches this one and
        // never those.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.AudioPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateRecordDuration", String.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCompletion", AddRecordTimeEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getServiceDirClickData", CourseMediaMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("joinDocDetailActivityEvent", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAudioPayEvent", AudioPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckDownloadEvent", CheckDownloadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckExamEvent", CheckExamEvent.class, ThreadMode.MAIN),
        }));

        // Each com.bokecc class lists onInteractEvent on MyEBEvent separately, since one class's
        // entry never covers an unrelated class.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.NamedActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // updateAgain on Message is also indexed for CourseDetailFragment, MyMemberActivity and
        // OpenMemberActivity. One Message post reaches every registered instance of all four.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.ExpertDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

        // Same single non-sticky MyEBEvent handler as NamedActivity.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.NamedCountActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.PersonalCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getChangeUserInfoMsg", Message.class, ThreadMode.MAIN),
        }));

        // Same five handlers, with the same sticky flags, as ClassroomLiveFeedbackFragment.
        // Changing one without the other gives the two screens different replay behaviour.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.CourseDetailFeedbackFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("refreshEvent", RefreshCourseFeedBackEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getDirCatalogId", Message.class, ThreadMode.MAIN),
        }));

        // changeFragment on Message is also indexed for GuideChooseLessonActivity.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.ForgetPwdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeFragment", Message.class, ThreadMode.MAIN),
        }));

        // Sticky, so a Message stored with postSticky before this screen registers is delivered to
        // wechatPayEvent as soon as it registers.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.SureOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("wechatPayEvent", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // Non-sticky, so a ThirdLoginEvent posted while this activity is not registered is not
        // replayed later.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onThirdLoginEvent", ThirdLoginEvent.class, ThreadMode.MAIN),
        }));

        // Mirrors the BaseActivity entry for fragments: subclasses inherit both handlers through
        // the superclass walk, and only the second is sticky.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.base.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateUserInfo", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateUserInfoLoginAfater", Message.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.ChooseLessonRecommendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getClassificationData", Message.class, ThreadMode.MAIN),
        }));

        // onDataEvent is sticky; evalError and getSelfScore only see posts made after
        // registration.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.exam.acticity.ExamAnalysisActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("evalError", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelfScore", ExamEvalMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataEvent", DataEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.DirectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // onLoginRefresh on LoginEvent is also indexed for ClassMyFragment, ClassAllListFragment
        // and ClassHotFragment. One LoginEvent post reaches every registered instance of the four.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.main.ExamMainNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginRefresh", LoginEvent.class, ThreadMode.MAIN),
        }));

        // getDetailInfoIsBuy on CourseFrgToAcMessage also appears in
        // CourseDetailDirectoryFragment, so a single post reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.CourseDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDetailIsBuy", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getChildFragmentData", CourseMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getDetailInfoIsBuy", CourseFrgToAcMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckDownloadEvent", CheckDownloadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("addRecordTime", AddRecordTimeEntity.class, ThreadMode.MAIN),
        }));

        // getDownloadServiceEvent on DownloadMessage is sticky in all six classes that list it. A
        // sticky event stays stored in EventBus until removed, so each time one of these screens
        // registers, it receives the last stored DownloadMessage again.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.DownloadedNewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        // Same sticky download handler as DownloadedNewActivity.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.DownloadingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        // Two unrelated event types, so a MyClassListRefreshEvent post never triggers
        // onLoginRefresh, and the reverse holds too.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.community.fragment.ClassMyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshEvent", MyClassListRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginRefresh", LoginEvent.class, ThreadMode.MAIN),
        }));

        // getMultiOptiondata and getSubMultiOptiondata both take ExamMultiOptionEntity, as
        // getFillInData and getSubFillInData both take ExamFillInMessage. EventBus calls both
        // methods of each pair on every such post, because it matches by parameter type only.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.CourseExamActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSubOptionData", ExamSubOptionMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("optionChangeView", ExamAnswerEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getMultiOptiondata", ExamMultiOptionEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSubMultiOptiondata", ExamMultiOptionEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getFillInData", ExamFillInMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSubFillInData", ExamFillInMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSubCount", ExamSubCountMessage.class, ThreadMode.MAIN),
        }));

        // Same changeFragment handler on Message as ForgetPwdActivity.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.GuideChooseLessonActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeFragment", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.CourseDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

        // Six handlers: two sticky ones that replay on registration, and four that see only new
        // posts.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.CourseDetailDirectoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("changeDirUI", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckExamEvent", CheckExamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getDetailInfoIsBuy", CourseFrgToAcMessage.class, ThreadMode.MAIN),
        }));

        // Listens only for LoginEvent, like ClassHotFragment.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.community.fragment.ClassAllListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginRefresh", LoginEvent.class, ThreadMode.MAIN),
        }));

        // Same non-sticky MyEBEvent handler as the other com.bokecc activities.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.ListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // A fragment in the com.bokecc package indexed the same way as its activities.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.fragment.LectureFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // Receives every posted Message through getForgetFragmentOneData, since Message is its
        // only event type.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.ForgetPwdFragmentTwo.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getForgetFragmentOneData", Message.class, ThreadMode.MAIN),
        }));

        // One of the six sticky DownloadMessage subscribers.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.DownloadShopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        // Two overloads named onInteractEvent. getDeclaredMethod tells them apart by parameter
        // type, so the class must keep both a CCUser and a MyEBEvent version declared.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.AssistantActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", CCUser.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // One of the six sticky DownloadMessage subscribers.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.DownloadFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        // Non-sticky Message handler, so posts made before registration are missed.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.exam.fragment.ExamContentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("isShowAnswer", Message.class, ThreadMode.MAIN),
        }));

        // Same single MyEBEvent handler as the other com.bokecc activities.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.ValidateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // One of the six sticky DownloadMessage subscribers.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.DownloadSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        // Same sticky wechatPayEvent handler as SureOrderActivity. If both are registered, both
        // receive each posted Message.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.SubmitOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("wechatPayEvent", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // getShowPageEvent is sticky here and in StudyFragment. Both get the stored Message when
        // they register.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShowPageEvent", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // Non-sticky Message handler that runs on the main thread.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.ForgetPwdFragmentThree.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getForgetPwdTwoNum", Message.class, ThreadMode.MAIN),
        }));

        // The second handler is declared with Integer, not int, because EventBus matches the boxed
        // class of the posted object. Posting an int autoboxes to Integer and reaches it, and
        // getDeclaredMethod looks the method up with Integer.class.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.SettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onInteractEvent", Integer.class, ThreadMode.MAIN),
        }));

        // Combines the sticky download handler with audio handlers, so at registration it can
        // receive a stored DownloadMessage before any new audio event.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.AudioLocalPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getLocalAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
        }));

        // Same five handlers and sticky flags as ClassroomLiveInteractiveFragment.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.LiveInteractiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getDirCatalogId", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onQaEvent", QaEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Same single MyEBEvent handler as the other com.bokecc activities.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.InspectorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // Listens only for LoginEvent, like ClassAllListFragment.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.community.fragment.ClassHotFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginRefresh", LoginEvent.class, ThreadMode.MAIN),
        }));

        // Matches CourseDetailFeedbackFragment: three sticky handlers and two that see only new
        // posts.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.main.ClassroomLiveFeedbackFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("refreshEvent", RefreshCourseFeedBackEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getDirCatalogId", Message.class, ThreadMode.MAIN),
        }));

        // One of the four updateAgain subscribers on Message.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.MyMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.fragment.StudyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShowPageEvent", Message.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onDownloadedEvent", ToDownloadedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Same CCUser and MyEBEvent overload pair as AssistantActivity.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.TeacherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", CCUser.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN),
        }));

        // Unlike the other com.bokecc classes, StudentActivity takes MyEBEvent as sticky, so it
        // also gets the last one posted with postSticky when it registers.
        putIndex(new SimpleSubscriberInfo(com.bokecc.ccsskt.example.activity.StudentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInteractEvent", MyEBEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // One of the four updateAgain subscribers on Message.
        putIndex(new SimpleSubscriberInfo(com.talrivel.saas.activity.OpenMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class the info reports about itself.
     */
    private static void putIndex(SubscriberInfo info) {
        // HashMap.put overwrites, so a second call for the same class would replace the earlier
        // entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Null goes back unchanged; to the caller it means "not indexed", not an error.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
