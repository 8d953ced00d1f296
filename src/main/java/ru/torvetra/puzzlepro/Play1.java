/*
 * Runs every puzzle level of the game inside one activity. onCreate reads the level index who from
 * the launching intent and calls the matching InitN method, which inflates that level's layout,
 * sets the help and answer texts and wires the controls that can unlock it. Typed-answer levels
 * check input in an EnterN method. Device-state levels enable a finish button from broadcasts,
 * sensors, key presses or Timer tasks posting to messageHandler, chosen through receiverStatus in
 * the lifecycle callbacks. Solving calls pobeda, which records stars in XOR-scrambled
 * SharedPreferences entries through OSHput and OSHget, submits leaderboards and achievements, and
 * hands over to kolinter to move on; after Google sign-in the per-level values are also written to
 * a cloud snapshot.
 */
package ru.torvetra.puzzlepro;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.speech.RecognizerIntent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import ru.torvetra.savecloud.Turn;

public class Play1 extends BaseGameActivity {

    /**
     * Log tag used by the snapshot status and error messages below.
     */
    public static final String TAG = "MultiActivity";

    /**
     * Vibrator fetched in onCreate; most unlock paths pulse it for 300 ms, and pobeda always does.
     */
    private Vibrator vibr;

    /**
     * Display font loaded from the assets in onCreate and set on titles, buttons and dialog texts;
     * mTypeFaceRo below goes on answer fields and most question texts.
     */
    private Typeface mTypeFace;
    private Typeface mTypeFaceRo;

    /**
     * Text view reused by several levels for the puzzle text that devices below Honeycomb can copy
     * by tapping.
     */
    private TextView txt;
    /**
     * Second question line of the current layout; Init24, Init30, onStart and the broadcast
     * receiver rewrite it, so it must point into the current layout when they run.
     */
    private TextView ques1;
    private TextView ques2;
    /**
     * Pointer-count label of the multi-touch level, rewritten by onTouchEvent on every touch.
     */
    private TextView ques3;

    private Button but1;
    private Button but2;
    private Button but3;
    private Button but4;
    /**
     * Unlock button of the device-state levels. It starts disabled in most of them and is enabled
     * by a receiver, sensor listener, handler or key event; its click calls pobeda.
     */
    private Button finish;
    private Button help;
    private Button shareBut;

    /**
     * Held state of the two buttons in Init58; the level is won only while both are true at the
     * same moment.
     */
    private boolean bbut1;
    private boolean bbut2;

    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;

    /**
     * Output label of Init5 that shows the substituted form of what the player types.
     */
    private TextView ans;
    private TextView arrowtxt;

    /**
     * Answer field of the typed levels; every EnterN method reads it and each InitN that uses it
     * must assign it after setContentView.
     */
    private EditText txtanswer;
    /**
     * Service intent that Init59 starts and onBackPressed stops.
     */
    private Intent intentService;
    /**
     * Submit image beside the answer field; clicking it runs the level's EnterN check.
     */
    private ImageView answer;
    private ImageView imageview;

    /**
     * WebView of Init7 and Init39; fontzoom works on this field, so it must be assigned before
     * fontzoom runs.
     */
    private WebView mWebView;
    private WebView web;
    protected ValueCallback<Uri> mUploadMessage;

    /**
     * Index of the current level, read from the "who" extra. It is static, so a launch without
     * extras keeps the previous value. The player sees who + 1, and Next starts who + 1.
     */
    public static int who;
    /**
     * Layout direction flag from the "vert" extra, forced to true on non-tablet resources; it
     * picks the layout of Init4 and the inequality Init26 tests.
     */
    private boolean vert = true;

    /**
     * Static handle to the most recently created instance, set first in onCreate; the static
     * isAirplaneModeOn and several listeners go through it.
     */
    public static Context context;

    private boolean boolzad;

    private LinearLayout bglayout;

    private float currentBrithess;
    /**
     * Screen brightness read when Init54 starts, left at 0 if reading fails; the brightness
     * handler unlocks once the current value differs from it.
     */
    private int curBrightnessValue;
    /**
     * Single polling Timer shared by the timed levels. A cancelled java.util.Timer cannot be
     * scheduled again, so onResume builds a new one each time.
     */
    private Timer timer;
    /**
     * PowerManager polled by the screen-off handler of Init21.
     */
    private PowerManager pm;
    /**
     * Microphone meter created in Init15; onResume starts it, while onPause and the finish click
     * stop it. It is static, so it outlives this instance.
     */
    private static SoundMeter SM;
    /**
     * Progress bar of the volume, microphone and four-button levels; range and start value differ
     * per level.
     */
    private ProgressBar bar;
    private ProgressBar progressBar;


    public static final int CLIENT_GAMES = 0x01;
    public static final int CLIENT_SNAPSHOT = 0x08;
    /**
     * Recursion bound for processSnapshotOpenResult: the chain stops once its retry count reaches
     * this value.
     */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;


    /**
     * Pixel size of the display measured once by Init26.
     */
    private int width;
    private int height;

    /**
     * Hint arrow of Init3, made visible by the delayed help task.
     */
    private LinearLayout arrow;

    /**
     * Airplane-mode receiver of Init10; registered through the static context and unregistered in
     * onDestroy when receiverStatus is 10.
     */
    private BroadcastReceiver receiver10;

    private ProgressDialog progressDialog1;

    /**
     * Name of the cloud snapshot that loadFromSnapshot opens, creating it when it does not exist.
     */
    String mCurrentSaveName = "snapshotTem";
    /**
     * Snapshot opened by loadFromSnapshot and later written by writeSnapshot; null when the open
     * neither succeeded nor resolved.
     */
    protected Snapshot snapshot;
    /**
     * Save payload rebuilt in onPostExecute from the current per-level values.
     */
    protected Turn mTurnData;

    /**
     * Raw bytes read from the opened snapshot.
     */
    private byte[] mSaveGameData;

    /**
     * Text shown by the help dialog; most InitN methods replace it with their own string resource,
     * and levels that do not keep this initial value.
     */
    private String HelpString = "\u041d\u0438\u0447\u0435\u0433\u043e \u043d\u0435\u0442";
    public static String Genre;
    public static String Ques;
    public static String Ans;
    public static String Name;
    public static String Key;
    public static int Type;
    double KeyNum;

    /**
     * AudioManager checked by the handler of Init20 for active music playback.
     */
    private AudioManager manager;
    /**
     * Shared MusicIntentReceiver of the broadcast levels; which actions reach it depends on the
     * filter registered for the current receiverStatus.
     */
    private BroadcastReceiver myReceiver;


    /**
     * Request code for the speech recognizer started in Init40; onActivityResult handles only
     * results carrying this code.
     */
    protected static final int REQUEST_OK = 1;
    /**
     * True only in Init52; it makes onTouchEvent track the number of fingers on the screen.
     */
    private boolean touchEvent = false;
    /**
     * Number of simultaneous pointers Init52 requires; it ends up as 4.
     */
    private int numberOfMultiTouch;

    public static String txtans;
    public static String[] txtansMas;
    /**
     * Static question view; onDestroy sets it to null so it does not keep a destroyed layout
     * reachable.
     */
    public static TextView ques;
    /**
     * Root layout of Init27; onStart repaints its background with the current wallpaper.
     */
    private LinearLayout ll;
    private boolean touchEventLabir = false;
    /**
     * True for the notification level Init57; back and destroy then cancel notifications and, on
     * API 16 and lower, clear the stored kodebool flag.
     */
    private boolean notifi = false;

    /**
     * Set only by Init0, so its null check lets onResume and onPause re-register and remove the
     * shake listener for that level alone.
     */
    private SensorManager mSensorManager;
    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity

    /**
     * Set only by Init14 for the flip listener, with the same lifecycle handling as
     * mSensorManager.
     */
    private SensorManager mSensorManager1;
    /**
     * Calendar instance used for the clock and date equations; refreshed each time they are
     * recomputed.
     */
    private Calendar calendar;
    /**
     * Main-thread handler built by each polling level. The TimerTasks run on the Timer's own
     * thread and only post empty message 1, so this handler, created on the main thread, does all
     * checks and view changes.
     */
    private Handler messageHandler;

    /**
     * Index into secretCode of the next expected volume key in Init43; static, and reset to 0 when
     * Init43 starts.
     */
    static int positionSecretCode;
    public static int[] StateMas = {1, 12290, 4098, 8194};


    /**
     * Selects per-level lifecycle behavior: -1 none, 1 headset, 2 power, 3 accelerometer, 4
     * microphone, 5 volume bar, 6 shutdown, 7 music, 8 screen off, 9 locale, 10 airplane mode, 11
     * time zone, 24 clock, 27 wallpaper, 30 date, 40 speech, 43 key code, 49 leaving the app, 54
     * brightness, 59 service. onResume, onPause, onStart, onDestroy, onKeyDown and pobeda all
     * branch on it.
     */
    private int receiverStatus = -1;

    /**
     * Static copy of the base activity's API client, used for leaderboards, achievements and
     * snapshots.
     */
    public static GoogleApiClient getapi;

    public static boolean mIsGameSatred = true;

    /**
     * Starting microphone threshold; MicTemp begins at this value and RecorderTask lowers it while
     * recording.
     */
    public static final int MicSence = 15000;
    public int MicTemp = MicSence;
    /**
     * Latest microphone amplitude, written by RecorderTask on the Timer thread and read by the
     * handler on the main thread.
     */
    public int SMlevel;
    /**
     * Starting shake threshold for Init0. MarTemp is static, so a threshold lowered by earlier
     * sensor events stays lowered in later instances within the same process.
     */
    public static final double Maracas = 15;
    public static double MarTemp = Maracas;

    protected static final boolean Guest = false;


    /**
     * Static preferences opened in onCreate; every OSH read and write, and the kodebool, sign-in
     * and service flags, go through it.
     */
    public static SharedPreferences mUserSharedPrefs;
    /**
     * Static flags set by the receiver when the locale or time zone changes; Init22 and Init23
     * read them to start with the finish button already enabled.
     */
    public static boolean in22;
    public static boolean in23;

    /**
     * Builds the level chosen by the launch intent. It reads the extras, fixes the orientation and
     * calls the matching InitN. It then wires the title, help and share controls present in that
     * layout and starts the Flurry timed events that pobeda ends.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        // Assigned before super.onCreate, so the static context already points at this instance
        // for everything that follows.
        context = this;

        super.onCreate(arg0);

        // Flurry starts with the key from the flurry string resource; getapi then caches the base
        // class's client statically.
        FlurryAgent.init(this, getString(R.string.flurry));
        getapi = getApiClient();

        // The preference file name joins PrefsName with the StartScreen.bbrek boolean, giving one
        // file whose name ends in "true" and another ending in "false". Stars saved under one
        // value of the flag are not read under the other.
        mUserSharedPrefs = getSharedPreferences(PreferencesKeys.PrefsName + StartScreen.bbrek, MODE_PRIVATE);
        vibr = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Per-launch flags are cleared before the extras are read, so only the intent can turn
        // notifiIntent on.
        touchEvent = false;
        touchEventLabir = false;
        notifi = false;
        notifiIntent = false;

        StartScreen.IntYes = true;

        // Cleared while this instance is alive; onDestroy sets it back to true.
        ondestroy = false;

        mTypeFace = Typeface.createFromAsset(getAssets(),
                "Fregatbold.otf");
        mTypeFaceRo = Typeface.createFromAsset(getAssets(),
                "Roboto-Light.ttf");

        // A true kodebool lets some levels start solved or unlocked: Init58, Init57, Init52 and
        // Init59 call pobeda at once, while Init60 and Init43 only enable their button.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            who = extras.getInt("who");
            vert = extras.getBoolean("vert");
            kodebool = extras.getBoolean("kodebool");
            notifiIntent = extras.getBoolean("notifi");
        }
        // Phone resources always use the vertical variant, whatever the extra said.
        if (!getResources().getBoolean(R.bool.tablet)) {
            vert = true;
        }

        // Phones are locked to portrait except for who 7 and 28, which run Init4 and Init26, whose
        // layout or check depends on orientation; who 57 is locked on tablets too.
        if (!getResources().getBoolean(R.bool.tablet))
            if (who != 7 && who != 28) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        if (who == 57) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The InitN number does not match who: for example who 2 runs Init38 and is titled level
        // 3. An index without a branch sets no layout, so the lookups below find nothing and their
        // exceptions are swallowed.
        if (who == 0) {
            Init1();
        }
        if (who == 1) {
            Init3();
        }
        if (who == 2) {
            Init38();
        }
        if (who == 3) {
            Init14();
        }
        if (who == 4) {
            Init40();
        }
        if (who == 5) {
            Init13();
        }
        if (who == 6) {
            Init28();
        }
        if (who == 7) {
            Init4();
        }
        if (who == 8) {
            Init6();
        }
        if (who == 9) {
            Init25();
        }
        if (who == 10) {
            Init35();
        }
        if (who == 11) {
            Init12();
        }
        if (who == 12) {
            Init7();
        }
        if (who == 13) {
            Init19();
        }
        if (who == 14) {
            Init32();
        }
        if (who == 15) {
            Init2();
        }
        if (who == 16) {
            Init24();
        }
        if (who == 17) {
            Init8();
        }
        if (who == 18) {
            Init36();
        }
        if (who == 19) {
            Init20();
        }
        if (who == 20) {
            Init16();
        }
        if (who == 21) {
            Init17();
        }
        if (who == 22) {
            Init21();
        }
        if (who == 23) {
            Init33();
        }
        if (who == 24) {
            Init29();
        }
        if (who == 25) {
            Init5();
        }
        if (who == 26) {
            Init31();
        }
        if (who == 27) {
            Init30();
        }
        if (who == 28) {
            Init26();
        }
        if (who == 29) {
            Init9();
        }
        if (who == 30) {
            Init15();
        }
        if (who == 31) {
            Init34();
        }
        if (who == 32) {
            Init48();
        }
        if (who == 33) {
            Init45();
        }
        if (who == 34) {
            Init0();
        }
        if (who == 35) {
            Init57();
        }
        if (who == 36) {
            Init23();
        }
        if (who == 37) {
            Init46();
        }
        if (who == 38) {
            Init49();
        }
        if (who == 39) {
            Init55();
        }
        if (who == 40) {
            Init51();
        }
        if (who == 41) {
            Init11();
        }
        if (who == 42) {
            Init42();
        }
        if (who == 43) {
            Init47();
        }
        if (who == 44) {
            Init10();
        }
        if (who == 45) {
            Init39();
        }
        if (who == 46) {
            Init56();
        }
        if (who == 47) {
            Init22();
        }
        if (who == 48) {
            Init53();
        }
        if (who == 49) {
            Init37();
        }
        if (who == 50) {
            Init50();
        }
        if (who == 51) {
            Init27();
        }
        if (who == 52) {
            Init60();
        }
        if (who == 53) {
            Init54();
        }
        if (who == 54) {
            Init43();
        }
        if (who == 55) {
            Init52();
        }
        if (who == 56) {
            Init59();
        }
        if (who == 57) {
            Init58();
        }
        if (who == 58) {
            Init18();
        }
        if (who == 59) {
            // For who 59, a ru language resource runs Init41 and any other runs Init44. For who
            // 60, ru runs Init44 and others close at once, as do 61, 101 and 201.
            if (getString(R.string.language).equals("ru")) {
                Init41();
            } else {
                Init44();
            }
        }
        if (who == 60) {
            if (getString(R.string.language).equals("ru")) {
                Init44();
            } else {
                finish();
            }
        }
        if (who == 61) {
            finish();
        }
        if (who == 100) {
            Init100();
        }
        if (who == 101) {
            finish();
        }
        if (who== 200) {
            Init200();
        }
        if (who == 201) {
            finish();
        }
        try {
            // Title reads "level N." with N = who + 1; a layout without this view throws here and
            // stays untitled.
            TextView levelTitle = (TextView) findViewById(R.id.level);
            levelTitle.setTypeface(mTypeFace);
            levelTitle.setText(getString(R.string.level) + " " + (who + 1) + ".");
        } catch (Exception e) {

        }

        try {
            // Help and share are wired only when the layout has the button; otherwise the failed
            // lookup's exception is swallowed.
            help = (Button) findViewById(R.id.butHelp);
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    help();
                }
            });
        } catch (Exception e) {
        }
        try {
            shareBut = (Button) findViewById(R.id.butShare);
            shareBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareImage();
                }
            });
        } catch (Exception e) {
        }
        // Timed event names pad the level number to two digits: who 4 logs "who05" and who 11 logs
        // "who12". pobeda ends the same names.
        if (who + 1 >= 10) {
            FlurryAgent.logEvent("who" + String.valueOf(who + 1), true);
        } else {
            FlurryAgent.logEvent("who0" + String.valueOf(who + 1), true);
        }
        FlurryAgent.logEvent("whoTime", true);
    }

    protected static boolean next;

    /**
     * Starts the next level first when next is set, then opens the Ads activity on top.
     */
    public void GoAd() {
        if (next) {
            Next();
        }
        startActivity(new Intent(Play1.this, Ads.class));
    }

    /**
     * Shows the help dialog with HelpString. Opening it costs stars on an unsolved level. Its
     * answer button reveals AString only when StartScreen.bbrek is true; otherwise it toasts and
     * opens a market details page. Any failure while building the dialog is swallowed and nothing
     * is shown.
     */
    public void help() {
        try {
            // OSHget gives 10 for a level never scored, and values above 10 mark solved levels. A
            // value from 7 to 10 drops to 5, so help caps the reward at 5 stars; 6 or less is left
            // as is.
            if (OSHget(who) <= 10 && OSHget(who) > 6) {
                OSHput(who, 5);
            }
            final Dialog dialog = new Dialog(Play1.this, R.style.NewDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.alerthelpcustom);
            final Button submit = (Button) dialog.findViewById(R.id.OK);
            final Button answer = (Button) dialog.findViewById(R.id.answer);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView content = (TextView) dialog.findViewById(R.id.text);
            submit.setTypeface(mTypeFace);
            title.setTypeface(mTypeFace);
            content.setTypeface(mTypeFace);

            // Counts help openings under key -10; OSHgetSum reads a missing entry as 0, so the
            // first opening stores 1.
            OSHput(-10, (OSHget(-10) + 1));
            title.setText(getString(R.string.help) + ":");
            content.setText(HelpString);
            submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            answer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only with the flag true is the answer dialog opened.
                    if (StartScreen.bbrek) {
                        answer();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.more_detail), Toast.LENGTH_LONG).show();
                        try {
                            // If nothing can handle the market URI, the exception is ignored after
                            // the toast and the dialog still closes.
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getString(R.string.gopaid)));
                            startActivity(marketIntent);
                        } catch (Exception e1) {

                        }
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Answer text of the current level, set by each InitN and shown by answer.
     */
    private CharSequence AString;

    /**
     * Shows the answer dialog. An unsolved level's value is first set to 0, so solving afterwards
     * adds 0 stars but still counts as solved: pobeda adds 0 to key -1 and 1 to key -2.
     */
    public void answer() {
        if (OSHget(who) <= 10) {
            OSHput(who, 0);
        }
        final Dialog dialog = new Dialog(Play1.this, R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.alertanswercustom);
        final Button submit = (Button) dialog.findViewById(R.id.OK);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView content = (TextView) dialog.findViewById(R.id.text);
        submit.setTypeface(mTypeFace);
        title.setTypeface(mTypeFace);
        content.setTypeface(mTypeFace);
        title.setText(getString(R.string.answer));
        content.setText(AString);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Typed-answer level. setContentView has to run before the lookups, which search only the
     * current layout. The answer image and the keyboard's Done and Next actions all route to
     * Enter38; Done returns true to consume the action.
     */
    public void Init38() {
        HelpString = getString(R.string.init38);
        AString = getString(R.string.a38);
        setContentView(R.layout.play38);
        final TextView ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Enter38();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter38();
                    return true;

                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter38();

                }
                return false;
            }
        });
    }

    /**
     * Lowercases and trims the input and wins when it contains the cucu string resource, so extra
     * words around it still pass. The wrong-answer branch tests the untrimmed length: an empty
     * field is ignored at no cost, but spaces alone count as wrong and can lower the stars.
     */
    public void Enter38() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains(getString(R.string.cucu))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Same typed-answer wiring as Init38, with Done and Next both consuming the action and running
     * Enter47.
     */
    public void Init47() {
        HelpString = getString(R.string.init47);
        AString = getString(R.string.a47);
        setContentView(R.layout.play47);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        final TextView ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter47();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter47();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter47();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only an exact match passes after lowercasing and trimming, so "R" and " r " are accepted
     * while "rr" is wrong.
     */
    public void Enter47() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("r")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Which of the two pictures Init56 shows: true means sc1 is up and the next tap switches to
     * sc2.
     */
    private boolean newimage;

    /**
     * Numeric typed level with a picture that flips between two drawables on each tap; newimage
     * starts true, so the first tap shows sc2.
     */
    public void Init56() {
        HelpString = getString(R.string.init56);
        AString = getString(R.string.a56);
        setContentView(R.layout.play56);
        newimage = true;
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        final TextView ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);

        // The number class with the signed flag brings up a numeric keypad that also allows a
        // minus sign; the check still compares text.
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter56();
            }
        });

        imageview = (ImageView) findViewById(R.id.imageview);

        imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newimage) {
                    imageview.setImageResource(R.drawable.sc2);
                    newimage = false;
                } else {
                    imageview.setImageResource(R.drawable.sc1);
                    newimage = true;
                }
            }
        });

        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter56();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter56();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact text match; leading zeros or separators such as "5 154" fail.
     */
    public void Enter56() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("5154")) {
            pobeda(0);
        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Numeric typed level without a styled question view; Enter55 runs on submit.
     */
    public void Init55() {
        HelpString = getString(R.string.init55);
        AString = getString(R.string.a55);
        setContentView(R.layout.play55);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter55();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter55();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter55();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Needs exactly "1319" after trimming.
     */
    public void Enter55() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("1319")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Numeric typed level checked by Enter37.
     */
    public void Init37() {
        HelpString = getString(R.string.init37);
        AString = getString(R.string.a37);
        setContentView(R.layout.play37);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        final TextView ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);

        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter37();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter37();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter37();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact "800"; "0800" counts as wrong.
     */
    public void Enter37() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("800")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Free-text typed level whose check in Enter45 is a substring test.
     */
    public void Init45() {
        HelpString = getString(R.string.init45);
        AString = getString(R.string.a45);
        setContentView(R.layout.play45);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Enter45();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter45();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter45();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passes when the unknown string resource occurs anywhere in the lowercased input.
     */
    public void Enter45() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains(getString(R.string.unknown))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Reads the total stars (key -1) and the solved-level count (key -2) once on entry. The
     * question shows the stars, and the answer must be the count: with 80 stars over 12 levels it
     * shows 80 and expects "12".
     */
    public void Init50() {
        HelpString = getString(R.string.init50);
        AString = getString(R.string.a50);
        setContentView(R.layout.play50);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques.setTypeface(mTypeFace);
        Score = OSHgetSum(-1);
        ScoreKol = OSHgetSum(-2);
        ques.setText(getString(R.string.score1) + " " + Score + " " + getString(R.string.score2));
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter50();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter50();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter50();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * "" + ScoreKol gives the plain decimal form, so "12" matches but "012" does not; the count is
     * the one read when the level opened.
     */
    public void Enter50() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("" + ScoreKol)) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Plays a slide and a colour animation together on the question; AnimationSet(false) lets each
     * keep its own interpolator.
     */
    public void Init46() {
        HelpString = getString(R.string.init46);
        AString = getString(R.string.a46);
        setContentView(R.layout.play46);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques.setTypeface(mTypeFace);
        Animation slideLeft = AnimationUtils.loadAnimation(this, R.drawable.anim);
        Animation color = AnimationUtils.loadAnimation(this, R.drawable.animcol);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(slideLeft);
        animationSet.addAnimation(color);
        ques.startAnimation(animationSet);

        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter46();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter46();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter46();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Substring test: any input containing "92", such as "1920", passes.
     */
    public void Enter46() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains("92")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Numeric typed level. Below Honeycomb, tapping the question copies its text through the
     * legacy text ClipboardManager and toasts.
     */
    public void Init36() {
        HelpString = getString(R.string.init36);
        AString = getString(R.string.a36);
        setContentView(R.layout.play36);
        final TextView ques11 = (TextView) findViewById(R.id.ques);
        ques11.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ques11.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(ques11.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter36();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter36();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter36();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact "565".
     */
    public void Enter36() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("565")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Free-text level checked by Enter35.
     */
    public void Init35() {
        HelpString = getString(R.string.init35);
        AString = getString(R.string.a35);
        setContentView(R.layout.play35);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Enter35();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter35();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter35();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Two accepted forms: an exact match with ott2, or any input that begins with ott3.
     */
    public void Enter35() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals(getString(R.string.ott2)) || txtanswer.getText().toString().toLowerCase().trim().startsWith(getString(R.string.ott3))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Free-text level with the same pre-Honeycomb tap-to-copy on the question as Init36.
     */
    public void Init34() {
        HelpString = getString(R.string.init34);
        AString = getString(R.string.a34);
        setContentView(R.layout.play34);
        final TextView ques11 = (TextView) findViewById(R.id.ques);
        ques11.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ques11.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(ques11.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter34();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter34();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter34();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Wins when the cat string resource appears anywhere in the input.
     */
    public void Enter34() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains(getString(R.string.cat))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Numeric typed level checked by Enter51.
     */
    public void Init51() {
        HelpString = getString(R.string.init51);
        AString = getString(R.string.a51);
        setContentView(R.layout.play51);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter51();
            }
        });
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter51();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter51();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact six digits "459045".
     */
    public void Enter51() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("459045")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Keeps the question in the ques1 field rather than in a local variable.
     */
    public void Init33() {
        HelpString = getString(R.string.init33);
        AString = getString(R.string.a33);
        setContentView(R.layout.play33);
        ques1 = ((TextView) findViewById(R.id.ques));
        ques1.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Enter33();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter33();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter33();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact match with trak_ans after lowercasing and trimming.
     */
    public void Enter33() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals(getString(R.string.trak_ans))) {
            pobeda(0);

        } else {

            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();

            }
        }
    }

    /**
     * Creates a directory on external storage and shows its parent path in the question. KitKat
     * and later use the app's external cache directory, older versions a fixed path built from the
     * storage root; storage failures inside those helpers finish the activity.
     */
    public void Init42() {
        HelpString = getString(R.string.init42);
        AString = getString(R.string.a42);
        setContentView(R.layout.play42);
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        ques1.setTypeface(mTypeFace);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ques1.setText(KitPath());
        } else {
            ques1.setText(NotKitPath());
        }
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter42();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter42();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter42();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Creates "Key 2846" under the first external cache directory and returns that directory's
     * path. When the array or its first entry is null it finishes and returns an empty string; a
     * mkdirs exception toasts and finishes, and the path is still returned.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public String KitPath() {
        if (context.getExternalCacheDirs() != null && context.getExternalCacheDirs()[0] != null) {
            File filesDir = new File(context.getExternalCacheDirs()[0].getPath() + "/Key 2846");
            try {
                filesDir.mkdirs();
            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.sdcard), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
           finish();
           return "";
        }
        return context.getExternalCacheDirs()[0].getPath();
    }

    /**
     * Builds the directory under a fixed Android/data path; a failed mkdirs or any exception
     * finishes the activity, and the parent path is returned either way.
     */
    public String NotKitPath() {
        String SDPATH = Environment.getExternalStorageDirectory().toString();
        File filesDir = new File(SDPATH + "/Android/data/ru.torvetra.puzzle/Key 2846");
        try {
            if (!filesDir.exists()) {
                if (!filesDir.mkdirs()) {
                    Toast.makeText(context, getString(R.string.sdcard), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } catch (Exception e) {
            finish();
        }
        return SDPATH + "/Android/data/ru.torvetra.puzzle/";
    }

    /**
     * Exact "2846", the number in the created directory's name.
     */
    public void Enter42() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("2846")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Numeric typed level, run for who 59 when the language resource is ru.
     */
    public void Init41() {
        HelpString = getString(R.string.init41);
        AString = getString(R.string.a41);
        setContentView(R.layout.play41);
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        ques1.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter41();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter41();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter41();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact "9".
     */
    public void Enter41() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("9")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Free-text level; below Honeycomb a tap on the question copies it to the clipboard.
     */
    public void Init32() {
        HelpString = getString(R.string.init32);
        AString = getString(R.string.a32);
        setContentView(R.layout.play32);
        final TextView ques11 = (TextView) findViewById(R.id.ques1);
        ques11.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Enter32();
            }
        });

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ques11.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(ques11.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }

        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter32();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter32();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * indexOf >= 0 is a substring test, the same as contains.
     */
    public void Enter32() {
        if (txtanswer.getText().toString().toLowerCase().trim().indexOf(getString(R.string.heart)) >= 0) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Numeric typed level with two question lines.
     */
    public void Init31() {
        HelpString = getString(R.string.init31);
        AString = getString(R.string.a31);
        setContentView(R.layout.play31);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        ques.setTypeface(mTypeFace);
        ques1.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter31();
            }
        });

        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter31();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter31();
                    return true;
                }
                return false;
            }
        });
        // Opening this level stores 1 under key -31; Init14 and Init6 then make their hidden
        // secret layouts visible.
        OSHput(-31, 1);
    }

    /**
     * Exact "78".
     */
    public void Enter31() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("78")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Date-equation level. finish is enabled only when the month number minus (year - 2000) equals
     * the day of month. The DATE_CHANGED receiver stays registered through pauses until onDestroy,
     * and onStart recomputes the equation on return.
     */
    public void Init30() {
        HelpString = getString(R.string.init30);
        AString = getString(R.string.a30);
        // Status 30 also makes pobeda toast the return_date string.
        receiverStatus = 30;
        myReceiver = new MusicIntentReceiver();
        setContentView(R.layout.play30);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // MONTH is zero-based in Calendar, hence the + 1 before it is shown or compared.
        ques1.setText(getString(R.string.sheeps1) + " " + (month + 1) + " " + getString(R.string.sheeps2) + " " + (year - 2000) + " " + getString(R.string.sheeps3) + " " + date + getString(R.string.sheeps4));
        if (((month + 1) - (year - 2000)) != (date)) {
            finish.setEnabled(false);
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);

            }
        });
        // Registered here rather than in onResume, and left out of the onPause unregistration, so
        // a date change made while another screen is in front still arrives.
        registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
    }

    /**
     * Numeric typed level; from Lollipop on the ques view is hidden, and below Honeycomb tapping
     * txt copies it.
     */
    public void Init53() {
        HelpString = getString(R.string.init53);
        AString = getString(R.string.a53);

        setContentView(R.layout.play53);
        txt = (TextView) findViewById(R.id.txt);
        txt.setTypeface(mTypeFace);
        TextView ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFaceRo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ques.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(txt.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }

        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        answer = (ImageView) findViewById(R.id.answer);

        txtanswer.setTypeface(mTypeFaceRo);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter53();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter53();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter53();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Any input containing "8" wins, such as "18".
     */
    public void Enter53() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains("8")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Free-text level with tap-to-copy on txt below Honeycomb.
     */
    public void Init29() {
        HelpString = getString(R.string.init29);
        AString = getString(R.string.a29);
        setContentView(R.layout.play29);
        txt = (TextView) findViewById(R.id.txt);
        txt.setTypeface(mTypeFace);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(txt.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }

        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter29();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter29();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter29();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Substring test against siteans.
     */
    public void Enter29() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains(getString(R.string.siteans))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Free-text level checked by Enter28.
     */
    public void Init28() {
        HelpString = getString(R.string.init28);
        AString = getString(R.string.a28);
        setContentView(R.layout.play28);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter28();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter28();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter28();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Substring test against ice.
     */
    public void Enter28() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains(getString(R.string.ice))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Uses the current wallpaper as the background and draws txt with a faint gradient; onStart
     * reloads the wallpaper, so a change made outside shows on return.
     */
    public void Init27() {
        HelpString = getString(R.string.init27);
        AString = getString(R.string.a27);
        setContentView(R.layout.play27);
        ll = (LinearLayout) findViewById(R.id.myLinearLayout);
        receiverStatus = 27;
        WallpaperManager wp = WallpaperManager.getInstance(this);
        Drawable myDrawable = wp.getDrawable();
        ll.setBackgroundDrawable(myDrawable);

        ques = (TextView) findViewById(R.id.ques);
        txt = (TextView) findViewById(R.id.txt);
        ques.setTypeface(mTypeFace);
        txt.setTypeface(mTypeFace);

        // Gradient from (0, 0) to (300, text size) between two black stops with low alpha, clamped
        // beyond its ends, so the text is barely visible against the wallpaper.
        Shader myShader = new LinearGradient(0, 0, 300, txt.getPaint()
                .getTextSize(), new int[]{Color.parseColor("#24000000"),
                Color.parseColor("#04000000")}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        txt.getPaint().setShader(myShader);

        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter27();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter27();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter27();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact "4".
     */
    public void Enter27() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("4")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Screen-shape level: with vert true the button unlocks when width >= height, otherwise when
     * height >= width, and the text shows the measured values. The size is measured only here.
     */
    public void Init26() {
        HelpString = getString(R.string.init26);
        AString = getString(R.string.a26);
        setContentView(R.layout.play26);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        // From Jelly Bean on, readScreenSize tries the real display size; older versions use the
        // metrics of the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            readScreenSize();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        // Example: a display measured as 1080 x 1920 gives 1080 >= 1920 false and a disabled
        // button when vert is true, while 1920 x 1080 enables it.
        if (vert) {
            ques1.setText(getString(R.string.width) + " > " + getString(R.string.height) + "\n" + width + " > " + height + "\n" + getString(R.string.nonequation));
            if (width >= height) {
                finish.setEnabled(true);
            } else {
                finish.setEnabled(false);
            }
        } else {
            ques1.setText(getString(R.string.height) + " > " + getString(R.string.width) + "\n" + height + " > " + width + "\n" + getString(R.string.nonequation));
            if (height >= width) {
                finish.setEnabled(true);
            } else {
                finish.setEnabled(false);
            }
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * getRealSize includes areas covered by the system bars; on API 16, where the method does not
     * exist, the NoSuchMethodError branch uses the display metrics instead.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void readScreenSize() {
        Point size = new Point();
        try {
            getWindowManager().getDefaultDisplay().getRealSize(size);
            width = size.x;
            height = size.y;
        } catch (NoSuchMethodError e) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
    }

    /**
     * Numeric level with tap-to-copy on the question below Honeycomb.
     */
    public void Init25() {
        HelpString = getString(R.string.init25);
        AString = getString(R.string.a25);
        setContentView(R.layout.play25);
        txt = (TextView) findViewById(R.id.ques);
        txt.setTypeface(mTypeFace);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(txt.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }

        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter25();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter25();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter25();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact "52853".
     */
    public void Enter25() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("52853")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Numeric level whose answer depends on the battery and is computed by Enter19 at submit time.
     */
    public void Init19() {
        HelpString = getString(R.string.init19);
        AString = getString(R.string.a19);
        setContentView(R.layout.play19);
        ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter19();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter19();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter19();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The expected text is battery percent * 2 - 36, read at the moment of submission: at 60% it
     * is "84", at 10% it is "-16", which the signed keypad allows.
     */
    public void Enter19() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("" + (getBatteryLevel() * 2 - 36))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }



    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
     * intent without listening for more. Integer maths gives a whole percent: level 45 on scale 50
     * returns 90, and missing extras give 0 on 100.
     */
    public int getBatteryLevel() {
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        return ((level * 100) / scale);

    }


    /**
     * Numeric level checked by Enter17.
     */
    public void Init17() {
        HelpString = getString(R.string.init17);
        AString = getString(R.string.a17);
        setContentView(R.layout.play17);
        ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter17();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter17();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter17();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * "6" wins through pobeda(1), which credits this level and the one before it; "5" shows the
     * solutio hint and costs nothing; any other non-empty input is wrong.
     */
    public void Enter17() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("6")) {
            pobeda(1);

        } else {
            if (txtanswer.getText().toString().toLowerCase().trim().equals("5")) {
                Toast.makeText(context, getString(R.string.solutio), Toast.LENGTH_SHORT).show();
            } else {
                if (txtanswer.getText().toString().length() > 0) {
                    wronganswer();
                }
            }
        }
    }

    /**
     * Two-button level: each button's touch listener tracks whether it is held, and pobeda runs
     * when both are held at once. Below Ice Cream Sandwich the level is won at once with the
     * notwork toast, as it is when launched with kodebool.
     */
    public void Init58() {
        HelpString = getString(R.string.init58);
        AString = getString(R.string.a58);
        setContentView(R.layout.play58);
        but1 = (Button) findViewById(R.id.but1);
        but2 = (Button) findViewById(R.id.but2);
        bbut1 = false;
        bbut2 = false;
        touchEventLabir = true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            pobeda(0);
            Toast.makeText(getApplicationContext(), getString(R.string.notwork), Toast.LENGTH_LONG).show();
        }
        but1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action except ACTION_UP counts as held, including DOWN and MOVE; returning
                // true keeps the button receiving the rest of the gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bbut1 = false;
                } else {
                    bbut1 = true;
                }
                if (bbut1 && bbut2) {
                    pobeda(0);
                    return false;
                }
                return true;
            }
        });
        but2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bbut2 = false;
                } else {
                    bbut2 = true;
                }
                if (bbut1 && bbut2) {
                    pobeda(0);
                    return false;
                }
                return true;
            }
        });
        if (kodebool) {
            pobeda(0);
        }
    }

    /**
     * Only inflates the layout and sets fonts; nothing here enables a finish control.
     */
    public void Init16() {
        HelpString = getString(R.string.init16);
        AString = getString(R.string.a16);
        setContentView(R.layout.play16);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        ques.setTypeface(mTypeFace);
        ques1.setTypeface(mTypeFace);
    }

    /**
     * True when launched from Init57's notification; Init57 reads it to decide whether to show the
     * wrong-answer toast.
     */
    private boolean notifiIntent;
    /**
     * Launch flag that lets certain levels start solved or unlocked; Init57 may also read it from
     * preferences.
     */
    private boolean kodebool = false;

    /**
     * Notification level. With kodebool set it wins, cancels all notifications and, on API 16 and
     * lower, clears the stored flag. Otherwise it posts notification 578, whose tap reopens this
     * level with notifi true and kodebool false.
     */
    public void Init57() {
        notifi = true;
        HelpString = getString(R.string.init57);
        AString = getString(R.string.a57);
        setContentView(R.layout.play57);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques.setTypeface(mTypeFace);
        // On API 16 and lower the flag comes from preferences instead of only the intent extra.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            kodebool = mUserSharedPrefs.getBoolean("kodebool", false);
        }
        if (kodebool) {
            pobeda(0);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                mUserSharedPrefs.edit().putBoolean("kodebool", false).commit();
            }
        }
        // A return through the notification without the flag is treated as a wrong answer.
        if (notifiIntent && !kodebool) {
            Toast.makeText(getApplicationContext(), getString(R.string.wrong_answer), Toast.LENGTH_LONG).show();
        }
        if (!kodebool) {
            mUserSharedPrefs.edit().putInt("notifiIntent", 0).commit();
            // The notification vibrates with pattern {0, 500}: no delay, then 500 ms.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.help_pressed)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.ans1));
            Intent resultIntent = new Intent(this, Play1.class);
            resultIntent.putExtra("who", 35);
            resultIntent.putExtra("kodebool", false);
            resultIntent.putExtra("notifi", true);

            // Tapping the notification rebuilds a back stack of start screen, level list and this
            // level.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(Play1.class);

            // Adds the start screen, the level list and this level on top of the stack
            stackBuilder.addNextIntent(new Intent(context, StartScreen.class));
            stackBuilder.addNextIntent(new Intent(context, Play1level.class));
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching pending intent
            // and replaces its extras.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            long[] pattern = {0, 500};

            mBuilder.setVibrate(pattern);
            mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            // Dismissing the notification sends a broadcast to ReceiverNotifiDelete.
            Intent deletedIntent = new Intent(this, ReceiverNotifiDelete.class);
            final PendingIntent pendingDeletedIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, deletedIntent, 0);
            mBuilder.setDeleteIntent(pendingDeletedIntent);

            // Posting under the fixed id 578 replaces any earlier notification from this level
            // instead of adding another.
            mNotificationManager.notify(578, mBuilder.build());
        }
    }

    /**
     * Microphone level. It only builds the meter, the handler and a Timer; onResume starts
     * recording and schedules RecorderTask every 100 ms, and each tick's message enables finish
     * while the amplitude is above MicTemp.
     */
    public void Init15() {
        HelpString = getString(R.string.init15);
        AString = getString(R.string.a15);
        receiverStatus = 4;
        setContentView(R.layout.play15);
        bar = (ProgressBar) findViewById(R.id.progressBar);
        ques = (TextView) findViewById(R.id.ques);
        ques1 = (TextView) findViewById(R.id.ques1);
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);

        // The bar shows the amplitude as a percentage of the current threshold, from 0 to 100.
        bar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar));
        bar.setMax(100);
        bar.setProgress(0);

        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Evaluated on every tick, so the button turns off again when the sound drops.
                if (SMlevel > MicTemp) {
                    finish.setEnabled(true);
                } else {
                    finish.setEnabled(false);
                }
            }
        };

        SM = new SoundMeter();
        timer = new Timer();
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Winning also stops the polling and releases the recorder.
                pobeda(0);
                timer.cancel();
                SM.stop();
            }
        });
    }

    /**
     * Shake level. It registers the accelerometer listener before inflating the layout and seeds
     * the filter with gravity, so the first reading gives a delta near zero instead of about 9.8.
     */
    public void Init0() {
        HelpString = getString(R.string.init0);
        AString = getString(R.string.a0);
        receiverStatus = 3;
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(mSensorListener, mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        mAccel = 0.00f;
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
        setContentView(R.layout.play00);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Shake detector. The magnitude of the acceleration is compared with the previous one, and
     * mAccel keeps 90 percent of its old value plus the new change, so steady gravity fades out.
     * Beyond plus or minus MarTemp it enables finish, vibrates and unregisters.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent se) {
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            mAccelLast = mAccelCurrent;
            mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
            float delta = mAccelCurrent - mAccelLast;
            mAccel = mAccel * 0.9f + delta; // perform low-cut filter
            // Example: at rest mAccel is near 0; a jump in magnitude from 9.8 to 30 adds 20.2,
            // above the starting 15, and unlocks.
            if (mAccel > MarTemp || mAccel < -MarTemp) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_can_do_it), Toast.LENGTH_SHORT).show();
                finish.setEnabled(true);
                vibr.vibrate(300);
                mSensorManager.unregisterListener(mSensorListener);
            }
            // Each event lowers the threshold by 0.05 until it falls below 5, about 201 events
            // later, making the shake easier over time.
            if (MarTemp >= 5) {
                MarTemp -= 0.05;
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * The unlock comes from onUserLeaveHint, which enables finish for status 49 when the user
     * leaves, for example through Home.
     */
    public void Init49() {
        receiverStatus = 49;
        HelpString = getString(R.string.init49);
        AString = getString(R.string.a49);
        setContentView(R.layout.play49);
        ques = (TextView) findViewById(R.id.ques);
        ques1 = (TextView) findViewById(R.id.ques1);
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Visit-count level: each opening sets the next of keys -48, -481 and -4811 and shows a new
     * text; from the fourth opening on num4 is shown and finish is enabled.
     */
    public void Init48() {
        HelpString = getString(R.string.init48);
        AString = getString(R.string.a48);
        setContentView(R.layout.play48);
        ques = (TextView) findViewById(R.id.ques);
        ques1 = (TextView) findViewById(R.id.ques1);
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        // The first visit sets -48 and keeps the layout's text; the second sets -481 and shows
        // num2; the third sets -4811 and shows num3.
        if (OSHget(-48) != 1) {
            OSHput(-48, 1);
        } else if (OSHget(-481) != 1) {
            OSHput(-481, 1);
            ques1.setText(getString(R.string.num2));
        } else if (OSHget(-4811) != 1) {
            OSHput(-4811, 1);
            ques1.setText(getString(R.string.num3));
        } else {
            ques1.setText(getString(R.string.num4));
            finish.setEnabled(true);
        }
    }

    /**
     * Flip level with its own accelerometer listener; the secret layout becomes visible once key
     * -31 has been set by Init31.
     */
    public void Init14() {
        HelpString = getString(R.string.init14);
        AString = getString(R.string.a14);
        receiverStatus = 3;
        mSensorManager1 = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager1.registerListener(mSensorListener1, mSensorManager1
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        setContentView(R.layout.play14);
        ques = (TextView) findViewById(R.id.ques);
        ques1 = (TextView) findViewById(R.id.ques1);
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        LinearLayout secret = (LinearLayout) findViewById(R.id.secret);
        if (OSHget(-31) == 1) {
            secret.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First accelerometer reading; -1000 means not yet captured.
     */
    double xx = -1000, yy = -1000, zz = -1000;

    /**
     * Flip detector: the first event stores the starting axis values, and each event then unlocks
     * when z is close to the negative of the starting z, with both |z + zz| and ||z| - |zz|| below
     * 2. Example: a start of 9.8 and a current -9.6 give 0.2 for both, so it unlocks.
     */
    private final SensorEventListener mSensorListener1 = new SensorEventListener() {

        public void onSensorChanged(SensorEvent se) {

            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];

            if (xx == -1000) {
                xx = x;
            }
            if (yy == -1000) {
                yy = y;
            }
            if (zz == -1000) {
                zz = z;
            }

            if (Math.abs(z + zz) < 2) {
                if (Math.abs(Math.abs(z) - Math.abs(zz)) < 2) {
                    Toast.makeText(getApplicationContext(), getString(R.string.you_can_do_it), Toast.LENGTH_SHORT).show();
                    vibr.vibrate(300);

                    finish.setEnabled(true);
                    mSensorManager1.unregisterListener(mSensorListener1);
                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Three checkboxes whose click handlers change one another's states; finish can be enabled
     * only from those handlers. The airplane-mode state is logged to Flurry, and no help or answer
     * text is set here.
     */
    public void Init13() {
        setContentView(R.layout.play13);
        TextView ques = ((TextView) findViewById(R.id.ques));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        finish.setEnabled(false);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (checkBox1.isChecked()) {
                    checkBox2.setChecked(false);
                    if (checkBox2.isChecked() && checkBox3.isChecked()) {
                        finish.setEnabled(true);
                    }
                }
            }
        });
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (checkBox2.isChecked()) {
                    checkBox1.setChecked(false);
                    if (checkBox1.isChecked() && checkBox3.isChecked()) {
                        finish.setEnabled(true);
                    }
                }
            }
        });
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (checkBox3.isChecked()) {
                    checkBox1.setChecked(true);
                    if (checkBox1.isChecked() && checkBox2.isChecked()) {
                        finish.setEnabled(true);
                    }
                } else {
                    checkBox1.setChecked(false);
                }
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        if (isAirplaneModeOn()) {
            FlurryAgent.logEvent("airplaneON");
        } else {
            FlurryAgent.logEvent("airplaneOFF");
        }
    }

    /**
     * Screen-off level: ScreenMountTask posts every 300 ms after onResume, and the handler
     * unlocks, vibrates and cancels the Timer once PowerManager reports the screen off.
     */
    public void Init21() {
        HelpString = getString(R.string.init21);
        AString = getString(R.string.a21);
        receiverStatus = 8;
        setContentView(R.layout.play21);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        timer = new Timer();
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!pm.isScreenOn()) {
                    finish.setEnabled(true);
                    vibr.vibrate(300);
                    timer.cancel();
                }
            }
        };
    }

    /**
     * Four-finger level: onTouchEvent counts pointers while touchEvent is true and enables finish
     * at four or more. Layout errors are swallowed, and a kodebool launch wins at once.
     */
    public void Init52() {
        try {

            HelpString = getString(R.string.init52);
            AString = getString(R.string.a52);
            setContentView(R.layout.play52);
            touchEvent = true;
            numberOfMultiTouch = 1;
            TextView ques = ((TextView) findViewById(R.id.ques));
            ques3 = ((TextView) findViewById(R.id.ques1));
            finish = (Button) findViewById(R.id.but);
            finish.setTypeface(mTypeFace);
            ques.setTypeface(mTypeFaceRo);
            ques3.setTypeface(mTypeFace);
            // The label starts at 0 of 4 before any touch.
            ques3.setText(0 + " " + getString(R.string.multitouch) + " " + 4);
            numberOfMultiTouch = 4;
            finish.setEnabled(false);
            finish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pobeda(0);
                }
            });
        } catch (Exception e) {

        }
        if (kodebool) {
            pobeda(0);
        }
    }

    /**
     * Receives touches that no child view consumed. It shows the current pointer count, enables
     * finish when at least numberOfMultiTouch fingers are down, and resets the label to 0 when the
     * last finger lifts; returning true keeps the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (touchEvent) {
            ques3.setText(event.getPointerCount() + " " + getString(R.string.multitouch) + " " + numberOfMultiTouch);
            if (numberOfMultiTouch <= event.getPointerCount()) {
                finish.setEnabled(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ques3.setText(0 + " " + getString(R.string.multitouch) + " " + numberOfMultiTouch);
            }
        }
        return true;
    }

    /**
     * Music level: MusicMountTask posts once a second from onResume, and the handler unlocks and
     * stops polling when AudioManager reports music playing. Setup errors are swallowed.
     */
    public void Init20() {
        try {

            HelpString = getString(R.string.init20);
            AString = getString(R.string.a20);
            receiverStatus = 7;
            setContentView(R.layout.play20);
            TextView ques = ((TextView) findViewById(R.id.ques));
            finish = (Button) findViewById(R.id.but);
            finish.setTypeface(mTypeFace);
            ques.setTypeface(mTypeFaceRo);
            finish.setEnabled(false);
            finish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pobeda(0);
                }
            });
            timer = new Timer();
            manager = (AudioManager) getSystemService(AUDIO_SERVICE);
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (manager.isMusicActive()) {
                        finish.setEnabled(true);
                        vibr.vibrate(300);
                        timer.cancel();
                    }
                }
            };
        } catch (Exception e) {

        }
    }

    /**
     * Locale level: the receiver for ACTION_LOCALE_CHANGED is registered here and kept until
     * onDestroy. A change seen earlier in the process leaves in22 true, so the button starts
     * enabled.
     */
    public void Init22() {
        HelpString = getString(R.string.init22);
        AString = getString(R.string.a22);


        receiverStatus = 9;
        myReceiver = new MusicIntentReceiver();
        setContentView(R.layout.play22);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        if (!in22) {
            finish.setEnabled(false);
        } else {
            finish.setEnabled(true);
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        if (receiverStatus == 9) {
            registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    /**
     * Time-zone level built like Init22, using in23 and ACTION_TIMEZONE_CHANGED; status 11 makes
     * pobeda toast return_time.
     */
    public void Init23() {
        HelpString = getString(R.string.init23);
        AString = getString(R.string.a23);


        receiverStatus = 11;
        myReceiver = new MusicIntentReceiver();
        setContentView(R.layout.play23);
        TextView ques = ((TextView) findViewById(R.id.ques));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        if (!in23) {
            finish.setEnabled(false);
        } else {
            finish.setEnabled(true);
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        if (receiverStatus == 11) {
            registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
        }
    }

    /**
     * Clock level: hour minus minute must be -59, which with hours 0 to 23 and minutes 0 to 59
     * holds only at 0:59. The time-changed receiver and onStart recompute the equation.
     */
    public void Init24() {
        HelpString = getString(R.string.init24);
        AString = getString(R.string.a24);


        receiverStatus = 24;
        myReceiver = new MusicIntentReceiver();
        setContentView(R.layout.play24);
        TextView ques = ((TextView) findViewById(R.id.ques));
        ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        ques1.setText(hour + "-" + minute + "=-59\n" + getString(R.string.equation));
        if ((hour - minute) != (-59)) {
            finish.setEnabled(false);
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        // Kept registered until onDestroy, so a clock change made in the system settings still
        // arrives.
        registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_TIME_CHANGED));
    }

    /**
     * Shutdown level: onResume registers for ACTION_SHUTDOWN, and the receiver calls pobeda
     * directly when it arrives.
     */
    public void Init18() {
        HelpString = getString(R.string.init18);
        AString = getString(R.string.a18);

        receiverStatus = 6;
        myReceiver = new MusicIntentReceiver();
        setContentView(R.layout.play18);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Plain level with an always-enabled finish button; pobeda unlocks an extra achievement when
     * who is 200.
     */
    public void Init200() {
        setContentView(R.layout.play200);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Plain level with an always-enabled button, used for who 59 or 60 depending on the language
     * resource.
     */
    public void Init44() {
        setContentView(R.layout.play44);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Plain level that also stores 1 under key -201 when opened; pobeda unlocks an achievement
     * when who is 100.
     */
    public void Init100() {
        setContentView(R.layout.play100);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
        OSHput(-201, 1);
    }

    /**
     * The button is enabled only when the level was launched with kodebool true.
     */
    public void Init60() {
        HelpString = getString(R.string.init60);
        AString = getString(R.string.a60);

        setContentView(R.layout.play60);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        if (kodebool) {
            finish.setEnabled(true);
        } else {
            finish.setEnabled(false);
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Volume-key code level; onKeyDown compares presses with secretCode from position 0. A
     * manufacturer match picks an alternate help text, and kodebool enables the button.
     */
    public void Init43() {
        receiverStatus = 43;
        positionSecretCode = 0;
        HelpString = getString(R.string.init43);
        if (Build.MANUFACTURER.toLowerCase().contains("samsung")) {
            HelpString = getString(R.string.init43x);
        }
        AString = getString(R.string.a43);

        setContentView(R.layout.play43);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        if (kodebool) {
            finish.setEnabled(true);
        } else {
            finish.setEnabled(false);
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Brightness level: it records the brightness now, then BritTask posts every second from
     * onResume and the handler compares.
     */
    public void Init54() {
        HelpString = getString(R.string.init54);
        AString = getString(R.string.a54);
        receiverStatus = 54;


        setContentView(R.layout.play54);
        TextView ques = ((TextView) findViewById(R.id.ques));

        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);

        finish.setEnabled(false);

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });

        curBrightnessValue = 0;
        try {
            curBrightnessValue = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);

        } catch (Exception e) {

        }

        timer = new Timer();
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                try {
                    int newBrightnessValue = Settings.System
                            .getInt(getContentResolver(),
                                    Settings.System.SCREEN_BRIGHTNESS);

                    // Unlock once the brightness differs from the value seen at start
                    if (curBrightnessValue != newBrightnessValue) {
                        timer.cancel();
                        finish.setEnabled(true);
                    }
                } catch (SettingNotFoundException e) {

                }
            }
        };
    }

    /**
     * Service level. If the onTaskRemoved preference is already true, the button unlocks;
     * otherwise OnClearFromRecentService is started. Winning clears that flag. Below Ice Cream
     * Sandwich the button is enabled at once with notwork, and kodebool wins at once.
     */
    public void Init59() {

        receiverStatus = 59;
        HelpString = getString(R.string.init59);
        AString = getString(R.string.a59);

        setContentView(R.layout.play59);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            finish.setEnabled(true);
            ques1.setText(getString(R.string.notwork));
        }
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
                mUserSharedPrefs.edit().putBoolean("onTaskRemoved", false).commit();
            }
        });

        // For one device brand a dialog offers its autostart settings screen; key -59 is stored
        // only after the user accepts, so declining asks again next time.
        if (Build.BRAND.equalsIgnoreCase("xiaomi") && OSHget(-59) != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(context.getString(R.string.xiaomiauto));
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    startActivity(intent);
                    OSHput(-59, 1);
                }
            });
            builder.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        intentService = new Intent(getBaseContext(), OnClearFromRecentService.class);
        if (mUserSharedPrefs.getBoolean("onTaskRemoved", false)) {
            finish.setEnabled(true);
        } else {
            startService(intentService);
        }


        if (kodebool) {
            pobeda(0);
        }


    }

    /**
     * Power level: onResume registers for ACTION_POWER_CONNECTED and onPause unregisters; plugging
     * in enables finish.
     */
    public void Init12() {
        HelpString = getString(R.string.init12);
        AString = getString(R.string.a12);


        receiverStatus = 2;
        myReceiver = new MusicIntentReceiver();
        setContentView(R.layout.play12);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Headset level: the receiver is registered for ACTION_HEADSET_PLUG in onResume and
     * unregistered in onPause, and the button follows the plug state.
     */
    public void Init11() {
        HelpString = getString(R.string.init11);
        AString = getString(R.string.a11);

        receiverStatus = 1;
        myReceiver = new MusicIntentReceiver();
        setContentView(R.layout.play11);
        ques = (TextView) findViewById(R.id.ques);
        ques1 = (TextView) findViewById(R.id.ques1);
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Airplane-mode level: the button starts from the current state and follows every change
     * through receiver10, and the state at entry is logged to Flurry. Status 10 makes pobeda toast
     * no_airplane.
     */
    public void Init10() {
        HelpString = getString(R.string.init10);
        AString = getString(R.string.a10);
        receiverStatus = 10;

        setContentView(R.layout.play10);
        TextView ques = ((TextView) findViewById(R.id.ques));
        TextView ques1 = ((TextView) findViewById(R.id.ques1));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        if (isAirplaneModeOn()) {
            finish.setEnabled(true);
            FlurryAgent.logEvent("airplaneGameON");
        } else {
            finish.setEnabled(false);
            FlurryAgent.logEvent("airplaneGameOFF");
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });

        IntentFilter intentFilter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
        receiver10 = new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {
                if (isAirplaneModeOn()) {
                    finish.setEnabled(true);
                    vibr.vibrate(300);
                } else {
                    finish.setEnabled(false);
                }
            }
        };
        context.registerReceiver(receiver10, intentFilter);
    }

    /**
     * Reads Settings.System below API 17 and Settings.Global from API 17, where the setting moved;
     * a missing value counts as 0, meaning off. It relies on the static context being set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isAirplaneModeOn() {
        boolean enabled;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            enabled = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            enabled = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }

        return enabled;
    }

    /**
     * Free-text level that hides the keyboard when the answer field loses focus.
     */
    public void Init9() {
        HelpString = getString(R.string.init9);
        AString = getString(R.string.a9);
        setContentView(R.layout.play09);
        ques = (TextView) findViewById(R.id.ques);
        txt = (TextView) findViewById(R.id.txt);
        ques.setTypeface(mTypeFace);
        txt.setTypeface(mTypeFace);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(txt.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }

        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setTypeface(mTypeFaceRo);
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter9();
            }
        });

        txtanswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter9();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter9();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Accepts either of two exact forms, wide or wide2.
     */
    public void Enter9() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals(getString(R.string.wide)) || txtanswer.getText().toString().toLowerCase().trim().equals(getString(R.string.wide2))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Four buttons, each usable once: the bar starts at 1 of 5, each click adds 1 and disables
     * that button, so after all four it reaches 5 and finish unlocks. Any setup error finishes the
     * activity.
     */
    public void Init8() {
        try {
            HelpString = getString(R.string.init8);
            AString = getString(R.string.a8);
            setContentView(R.layout.play08);
            ques = (TextView) findViewById(R.id.ques);
            finish = (Button) findViewById(R.id.but);
            finish.setTypeface(mTypeFace);
            ques.setTypeface(mTypeFaceRo);
            bar = (ProgressBar) findViewById(R.id.bar);
            bar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar));
            bar.setMax(5);
            bar.setProgress(1);
            finish.setEnabled(false);
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pobeda(0);
                }
            });
            but1 = (Button) findViewById(R.id.but1);
            but2 = (Button) findViewById(R.id.but2);
            but3 = (Button) findViewById(R.id.but3);
            but4 = (Button) findViewById(R.id.but4);

            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bar.setProgress(bar.getProgress() + 1);
                    if (bar.getProgress() == 5) {
                        finish.setEnabled(true);
                    }
                    but1.setEnabled(false);
                }
            });
            but2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bar.setProgress(bar.getProgress() + 1);
                    if (bar.getProgress() == 5) {
                        finish.setEnabled(true);
                    }
                    but2.setEnabled(false);
                }
            });
            but3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bar.setProgress(bar.getProgress() + 1);
                    if (bar.getProgress() == 5) {
                        finish.setEnabled(true);
                    }
                    but3.setEnabled(false);
                }
            });
            but4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bar.setProgress(bar.getProgress() + 1);
                    if (bar.getProgress() == 5) {
                        finish.setEnabled(true);
                    }
                    but4.setEnabled(false);
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Total stars and solved-level count read by Init50.
     */
    private int Score;
    private int ScoreKol;

    /**
     * Speech level: the button starts free-form recognition with REQUEST_OK, and onActivityResult
     * checks the result while status is 40. Without a recognizer the launch throws, which shows
     * voice_reco and logs to Flurry.
     */
    public void Init40() {
        HelpString = getString(R.string.init40);
        AString = getString(R.string.a40);
        boolzad = false;
        receiverStatus = 40;

        setContentView(R.layout.play40);
        ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);
        finish = (Button) findViewById(R.id.button1);
        finish.setTypeface(mTypeFace);
        ques2 = (TextView) findViewById(R.id.ques2);
        ques2.setTypeface(mTypeFace);
        FlurryAgent.logEvent("VocieReco");
        finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try {
                    startActivityForResult(intent, REQUEST_OK);
                    FlurryAgent.logEvent("VocieRecoOk");
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.voice_reco), Toast.LENGTH_LONG).show();
                    FlurryAgent.logEvent("VocieRecoNo");
                }
            }

        });

    }

    /**
     * Builds HTML holding 200 numbered statements from 200 down to 1 and shows it very small.
     */
    public void Init39() {
        HelpString = getString(R.string.init39);
        AString = getString(R.string.a39);
        setContentView(R.layout.play39);
        ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);

        mWebView = (WebView) findViewById(R.id.webview);

        String content = "<html><head><style type='text/css'>body{    position: fixed;top: 10%;left: 10%;   }" +
                " </style></head><body><font size=\"1\">";
        // A break follows each multiple of 10 except 200: the first row runs from 200 to 190, 11
        // items, then rows of ten down to 10, and the last row holds 9 to 1.
        for (int i = 200; i > 0; i--) {
            content += "\t\t\t " + (i) + ") " + getString(R.string.utv1) + " " + (i) + " " + getString(R.string.utv2) + "\t\t\t";
            if (i % 10 == 0 && i != 200) {
                content += "<br>";
            }
        }
        content += "</body></html>";
        // Consuming the long click stops the WebView's text selection.
        mWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        fontzoom();
        // The initial scale is a percentage: 20 shows the page at a fifth of its size, and pinch
        // zoom stays available.
        mWebView.setInitialScale(20);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter39();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter39();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter39();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Exact "199".
     */
    public void Enter39() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("199")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Shows the sheeps text in a WebView at 7 percent scale, so the player must zoom in.
     */
    public void Init7() {
        HelpString = getString(R.string.init7);
        AString = getString(R.string.a7);
        setContentView(R.layout.play07);
        ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);

        mWebView = (WebView) findViewById(R.id.webview);
        String content = "<html><head><style type='text/css'>body{    position: fixed;top: 40%;left: 40%;   } " +
                "</style></head><body><font size=\"1\">" + getString(R.string.sheeps) + "</body></html>";
        mWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setBuiltInZoomControls(true);
        fontzoom();
        mWebView.setInitialScale(7);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        txtanswer.setTypeface(mTypeFaceRo);
        txtanswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter7();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter7();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter7();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Exact "9".
     */
    public void Enter7() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals("9")) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Hides the on-screen zoom buttons on API 14 and later while the built-in pinch zoom stays on;
     * mWebView must already be set.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void fontzoom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
    }

    /**
     * Single checkbox: checked enables finish and unchecked disables it. No help or answer text is
     * set.
     */
    public void Init1() {
        setContentView(R.layout.play01);
        ques = (TextView) findViewById(R.id.ques);
        ques1 = (TextView) findViewById(R.id.ques1);
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        ques1.setTypeface(mTypeFace);
        finish.setEnabled(false);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox1.setChecked(false);
        checkBox1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    finish.setEnabled(true);
                } else {
                    finish.setEnabled(false);
                }
            }
        });
        finish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Free-text level with tap-to-copy on txt below Honeycomb and keyboard hiding on focus loss;
     * its secret layout shows once key -31 is set.
     */
    public void Init6() {
        HelpString = getString(R.string.init6);
        AString = getString(R.string.a6);
        setContentView(R.layout.play06);
        txt = (TextView) findViewById(R.id.txt);
        ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(txt.getText());
                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();

                }
            });
        }

        txtanswer = (EditText) findViewById(R.id.txtanswer);
        answer = (ImageView) findViewById(R.id.answer);
        txtanswer.setTypeface(mTypeFaceRo);

        txtanswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter6();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter6();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter6();
                    return true;
                }
                return false;
            }
        });

        LinearLayout secret = (LinearLayout) findViewById(R.id.secret);
        if (OSHget(-31) == 1) {
            secret.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Either the digit 8 or the n8 word anywhere in the input wins.
     */
    public void Enter6() {
        if (txtanswer.getText().toString().toLowerCase().trim().contains("8") || txtanswer.getText().toString().toLowerCase().trim().contains(getString(R.string.n8))) {
            pobeda(0);

        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Four checkboxes whose click handlers toggle or clear others; finish is enabled only from
     * those handlers. No help text is set.
     */
    public void Init2() {
        setContentView(R.layout.play02);
        TextView ques = ((TextView) findViewById(R.id.ques));
        finish = (Button) findViewById(R.id.but);
        finish.setTypeface(mTypeFace);
        ques.setTypeface(mTypeFaceRo);
        finish.setEnabled(false);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (checkBox1.isChecked()) {
                    checkBox4.setChecked(false);
                    if (checkBox2.isChecked() && checkBox3.isChecked() && checkBox4.isChecked()) {
                        finish.setEnabled(true);
                    }
                } else {
                    checkBox4.setChecked(false);
                }
            }
        });
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (checkBox2.isChecked()) {
                    checkBox3.setChecked(false);
                    if (checkBox1.isChecked() && checkBox3.isChecked() && checkBox4.isChecked()) {
                        finish.setEnabled(true);
                    }
                } else {
                    checkBox2.setChecked(false);
                }
            }
        });
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (checkBox3.isChecked()) {
                    checkBox2.setChecked(!checkBox2.isChecked());
                    checkBox4.setChecked(!checkBox4.isChecked());
                    if (checkBox2.isChecked() && checkBox1.isChecked() && checkBox4.isChecked()) {
                        finish.setEnabled(true);
                    }
                } else {
                    checkBox2.setChecked(!checkBox2.isChecked());
                    checkBox4.setChecked(!checkBox4.isChecked());
                }
            }
        });
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        checkBox4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (checkBox4.isChecked()) {
                    checkBox1.setChecked(!checkBox1.isChecked());
                    checkBox2.setChecked(!checkBox2.isChecked());
                    if (checkBox2.isChecked() && checkBox3.isChecked() && checkBox1.isChecked()) {
                        finish.setEnabled(true);
                    }
                } else {
                    checkBox1.setChecked(!checkBox1.isChecked());
                    checkBox2.setChecked(!checkBox2.isChecked());
                }
            }
        });
        finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pobeda(0);
            }
        });
    }

    /**
     * Picks the vertical or horizontal layout from vert; who 7 is exempt from the portrait lock.
     * Any error finishes the activity.
     */
    public void Init4() {
        try {
            HelpString = getString(R.string.init4);
            AString = getString(R.string.a4);
            if (vert) {
                setContentView(R.layout.play04);
            } else {
                setContentView(R.layout.play04x);
            }
            ques = (TextView) findViewById(R.id.ques);
            finish = (Button) findViewById(R.id.but);
            finish.setTypeface(mTypeFace);
            ques.setTypeface(mTypeFace);
            ques.setText(getString(R.string.vilez));
            finish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pobeda(0);
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Letter-substitution level: each keystroke shows a transformed copy of the input in ans,
     * while Enter5 checks the raw input.
     */
    public void Init5() {
        HelpString = getString(R.string.init5);
        AString = getString(R.string.a5);
        setContentView(R.layout.play05);
        ques = (TextView) findViewById(R.id.ques);
        ques.setTypeface(mTypeFace);
        ques.setText(getString(R.string.egs));
        txtanswer = (EditText) findViewById(R.id.txtanswer);
        ans = (TextView) findViewById(R.id.ans);
        ans.setTypeface(mTypeFace);

        txtanswer.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Replacements run in order, so a later rule could rewrite an earlier rule's
                // output; here the outputs are safe because each target letter was already
                // handled. Example: я becomes г before е becomes я, so a typed я shows as г and a
                // typed е shows as я.
                String temp = txtanswer.getText().toString()
                        .toLowerCase().trim();
                if (temp.length() > 0) {
                    temp = temp.replaceAll("т", "ы");
                    temp = temp.replaceAll("о", "б");
                    temp = temp.replaceAll("д", "р");
                    temp = temp.replaceAll("н", "з");
                    temp = temp.replaceAll("а", "ж");
                    temp = temp.replaceAll("п", "к");
                    temp = temp.replaceAll("в", "у");
                    temp = temp.replaceAll("л", "х");
                    temp = temp.replaceAll("ю", "ф");
                    temp = temp.replaceAll("ч", "э");
                    temp = temp.replaceAll("я", "г");
                    temp = temp.replaceAll("с", "п");
                    temp = temp.replaceAll("е", "я");
                    temp = temp.replaceAll("м", "т");
                    temp = temp.replaceAll("c", "g");
                    temp = temp.replaceAll("o", "w");
                    temp = temp.replaceAll("f", "k");
                    temp = temp.replaceAll("v", "l");
                    temp = temp.replaceAll("s", "b");
                    temp = temp.replaceAll("x", "j");
                    temp = temp.replaceAll("a", "y");
                    temp = temp.replaceAll("t", "m");
                    temp = temp.replaceAll("u", "s");
                    temp = temp.replaceAll("n", "m");
                    temp = temp.replaceAll("r", "c");
                    temp = temp.replaceAll("h", "r");
                    temp = temp.replaceAll("e", "n");
                    temp = temp.replaceAll("i", "o");
                    temp = temp.replaceAll("q", "f");
                    temp = temp.replaceAll("d", "i");
                    temp = temp.replaceAll("z", "v");
                    temp = temp.replaceAll("p", "e");
                    ans.setText(temp);
                } else {
                    ans.setText("");
                }
            }
        });
        answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Enter5();
            }
        });
        txtanswer.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Enter5();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Enter5();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Compares the untransformed input with the n7 string.
     */
    public void Enter5() {
        if (txtanswer.getText().toString().toLowerCase().trim().equals(getString(R.string.n7))) {
            pobeda(0);
        } else {
            if (txtanswer.getText().toString().length() > 0) {
                wronganswer();
            }
        }
    }

    /**
     * Volume-key level: the bar starts at 5 of 10 and onKeyDown moves it with the volume keys;
     * reaching 10 wins. StartHelpTask fires 5 s after onResume and shows the animated arrow if the
     * bar is still at 5.
     */
    public void Init3() {
        HelpString = getString(R.string.init3);
        AString = getString(R.string.a3);
        receiverStatus = 5;
        setContentView(R.layout.play03);
        ques1 = (TextView) findViewById(R.id.ques1);
        ques1.setTypeface(mTypeFace);
        bar = (ProgressBar) findViewById(R.id.bar);
        bar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar));
        bar.setMax(10);
        bar.setProgress(5);
        arrow = (LinearLayout) findViewById(R.id.arrow);
        arrowtxt = (TextView) findViewById(R.id.arrowtxt);
        arrowtxt.setTypeface(mTypeFace);

        timer = new Timer();
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (bar.getProgress() == 5) {
                    arrow.setVisibility(View.VISIBLE);
                    Animation slideLeft = AnimationUtils.loadAnimation(context, R.drawable.anim1);
                    arrow.startAnimation(slideLeft);
                }
                // A single delayed check; the Timer is cancelled after it.
                timer.cancel();
            }
        };
    }

    /**
     * Hides the soft keyboard using the token of the view's window.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Per-level values as strings, built for the cloud save.
     */
    protected String[] savedValues;

    /**
     * Lowers an unsolved level's reward by one. Values 7 to 10 step down to 6 and values 2 to 5
     * step down to 1, so a level without help keeps at least 6 stars and one after help at least
     * 1. Solved levels and 0 are unchanged.
     */
    public void wronganswer() {
        if (OSHget(who) <= 10) {
            if (OSHget(who) > 6) {
                OSHput(who, OSHget(who) - 1);
            } else {
                if (OSHget(who) > 1 && OSHget(who) <= 5) {
                    OSHput(who, OSHget(who) - 1);
                }
            }
        }
        Toast.makeText(context, getString(R.string.wrong_answer), Toast.LENGTH_SHORT).show();
    }

    /**
     * Win handling. It vibrates and shows a non-cancelable dialog with the stars earned. On the
     * first solve of an unsolved level it adds the stars to key -1, 1 to key -2 and 100 to the
     * level to mark it solved, then submits both totals when signed in. n == 1 credits this level
     * and the previous one. The dialog's buttons choose next level or menu through kolinter.
     */
    public void pobeda(int n) {
        vibr.vibrate(300);
        final Dialog dialog = new Dialog(Play1.this, R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.alertcustom);
        final Button submit = (Button) dialog.findViewById(R.id.OK);
        final Button no = (Button) dialog.findViewById(R.id.NO);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView content = (TextView) dialog.findViewById(R.id.text);
        submit.setTypeface(mTypeFace);
        no.setTypeface(mTypeFace);
        title.setTypeface(mTypeFace);
        content.setTypeface(mTypeFace);
        // Values up to 10 mean unsolved and are the stars to award; a solved level shows the
        // message without stars.
        if (OSHget(who) <= 10) {
            content.setText(getString(R.string.level) + " " + (who + 1) + " " + getString(R.string.level_ready) + "\n"
                    + "+" + OSHget(who) + " " + getString(R.string.to_rait));
        } else {
            content.setText(getString(R.string.level) + " " + (who + 1) + " " + getString(R.string.level_ready));
        }
        // Example: a level at 8 adds 8 stars and 1 level, then becomes 108, so replaying it adds
        // nothing.
        if (n == 0 && OSHget(who) <= 10) {
            OSHput(-2, OSHgetSum(-2) + 1);
            OSHput(-1, OSHgetSum(-1) + OSHget(who));
            OSHput(who, OSHget(who) + 100);
            try {
                if (isSignedIn()) {
                    Games.Leaderboards.submitScore(getapi,
                            "CgkIw6DU0LwbEAIQAg", OSHgetSum(-1));
                }
                if (isSignedIn()) {
                    Games.Leaderboards.submitScore(getapi,
                            "CgkIw6DU0LwbEAIQAw", OSHgetSum(-2));
                }
                Ach();

                if (who == 100 && isSignedIn()) {
                    Games.Achievements.unlock(getapi,
                            "CgkIw6DU0LwbEAIQFA");
                }
                if (who == 200 && isSignedIn()) {
                    Games.Achievements.unlock(getapi,
                            "CgkIw6DU0LwbEAIQFQ");
                }
            } catch (Exception e) {

            }
        }
        // Example: with this level at 8 and the previous one at 10, the stars grow by 18 and the
        // solved count by 2, and both levels get 100 added.
        if (n == 1 && OSHget(who) <= 10) {
            OSHput(-2, OSHgetSum(-2) + 2);
            OSHput(-1, OSHgetSum(-1) + OSHget(who) + OSHget(who - 1));
            OSHput(who, OSHget(who) + 100);
            OSHput(who - 1, OSHget(who - 1) + 100);
            try {
                if (isSignedIn()) {
                    Games.Leaderboards.submitScore(getapi,
                            "CgkIw6DU0LwbEAIQAg", OSHgetSum(-1));
                }
                if (isSignedIn()) {
                    Games.Leaderboards.submitScore(getapi,
                            "CgkIw6DU0LwbEAIQAw", OSHgetSum(-2));
                }
                Ach();

            } catch (Exception e) {

            }
        }
        title.setText(getString(R.string.victory));
        submit.setText(getString(R.string.next));
        no.setText(getString(R.string.menu));
        // Back is not consumed, but setCancelable(false) below keeps the dialog open until a
        // button is pressed.
        dialog.setOnKeyListener(new OnKeyListener() {

            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            return false;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // next tells kolinter whether to open the following level or just close.
                next = true;
                dialog.dismiss();
                kolinter();
            }
        });
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                next = false;
                kolinter();
            }
        });
        // Ends the timed events started in onCreate, using the same zero-padded names.
        if (who + 1 >= 10) {
            FlurryAgent.endTimedEvent("who" + String.valueOf(who + 1));
            FlurryAgent.logEvent("who" + (who + 1) + "ans");
        } else {
            FlurryAgent.endTimedEvent("who0" + String.valueOf(who + 1));
            FlurryAgent.logEvent("who0" + (who + 1) + "ans");
        }
        FlurryAgent.endTimedEvent("whoTime");
        dialog.setCancelable(false);
        dialog.show();
        // For levels that required changing a setting, a toast asks to change it back: no_airplane
        // for airplane mode, return_time for time zone and clock, return_date for the date.
        if (receiverStatus == 10) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_airplane), Toast.LENGTH_LONG).show();
        }
        if (receiverStatus == 11 || receiverStatus == 24) {
            Toast.makeText(getApplicationContext(), getString(R.string.return_time), Toast.LENGTH_LONG).show();
        }
        if (receiverStatus == 30) {
            Toast.makeText(getApplicationContext(), getString(R.string.return_date), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlocks achievements from the totals when signed in. There are eight star tiers, strictly
     * above 25 up to above 400, and seven completion tiers by percent of levels solved, plus one
     * when all are solved. The level total is the length of MySimpleGridAdapter.starMas.
     */
    public void Ach() {
        if (isSignedIn()) {
            int Level = OSHgetSum(-2);
            int Stars = OSHgetSum(-1);
            int AllStars = MySimpleGridAdapter.starMas.length;
            if (Stars > 25) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQDA");
            }
            if (Stars > 50) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQDQ");
            }
            if (Stars > 100) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQDg");
            }
            if (Stars > 150) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQDw");
            }
            if (Stars > 200) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQEA");
            }
            if (Stars > 250) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQEQ");
            }
            if (Stars > 300) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQEg");
            }
            if (Stars > 400) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQEw");
            }
            // The cast applies to Level, so the division is in floating point: 15 of 60 gives 25.0
            // and unlocks the 10 and 25 tiers.
            double Percent = (float) Level / AllStars * 100.0;
            if (Percent >= 10) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQBA");
            }
            if (Percent >= 25) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQBQ");
            }
            if (Percent >= 33) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQBg");
            }
            if (Percent >= 50) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQBw");
            }
            if (Percent >= 66) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQCA");
            }
            if (Percent >= 75) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQCQ");
            }
            if (Percent >= 90) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQCg");
            }
            // All levels solved.
            if (Level == AllStars) {
                Games.Achievements.unlock(getapi,
                        "CgkIw6DU0LwbEAIQCw");
            }
        }
    }

    /**
     * Writes the bytes into the open snapshot and commits and closes it with an empty metadata
     * change. It returns null when there is no snapshot or no contents; the returned pending
     * result is not awaited here.
     */
    private PendingResult<CommitSnapshotResult> writeSnapshot(Snapshot snapshot, byte[] data) {

        if (snapshot == null || snapshot.getSnapshotContents() == null) {
            return null;
        }

        snapshot.getSnapshotContents().writeBytes(data);

        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();
        return Games.Snapshots.commitAndClose(getapi, snapshot, metadataChange);
    }


    /**
     * Returns the snapshot for status 0 and 4002. For 4004 it keeps whichever of the two
     * conflicting snapshots was modified later and awaits the resolution, which blocks, so it must
     * run off the main thread. The new result is processed again while the retry count stays below
     * 3. Any other status, or a conflict left after the last retry, gives null.
     */
    Snapshot processSnapshotOpenResult(Snapshots.OpenSnapshotResult result, int retryCount) {
        Snapshot snapshot = null;
        int retries = retryCount + 1;

        int status = result.getStatus().getStatusCode();
        Log.i(TAG, "Save Result status: " + status);

        if (status == 0) {
            System.out.println("snapshot is conflict is ok");
            return result.getSnapshot();
        } else if (status == 4002) {
            System.out.println("snapshot is conflict is CONTENTS_UNAVAILABLE");
            return result.getSnapshot();
        } else if (status == 4004) {
            System.out.println("snapshot is conflict conflict");

            Snapshot mSnapshot = result.getSnapshot();
            Snapshot mConflictSnapshot = result.getConflictingSnapshot();

            // Resolve between conflicts by selecting the newest of the conflicting snapshots.
            Snapshot mResolvedSnapshot = mSnapshot;

            if (mSnapshot.getMetadata().getLastModifiedTimestamp() < mConflictSnapshot.getMetadata()
                    .getLastModifiedTimestamp()) {
                mResolvedSnapshot = mConflictSnapshot;
            }

            Snapshots.OpenSnapshotResult openSnapshotResult = Games.Snapshots.resolveConflict(
                    getapi, result.getConflictId(), mResolvedSnapshot).await();

            // Call chain: retryCount 0, then 1, then 2; the third call computes 3, stops recursing
            // and returns null if still in conflict.
            if (retries < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                return processSnapshotOpenResult(openSnapshotResult, retries);
            }
            // Fall through to the failure case.
        }

        return snapshot;
    }

    /**
     * Opens the save, creating it if absent, and reads its bytes on a background thread, where
     * await may block. Then, on the main thread, it builds a new save from the local per-level
     * values and writes it over the snapshot.
     */
    void loadFromSnapshot() {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        getapi, mCurrentSaveName, true).await();
                if (open.getStatus().isSuccess()) {
                    snapshot = open.getSnapshot();
                    System.out.println("snapshot is success");
                    try {
                        mSaveGameData = snapshot.getSnapshotContents().readFully();
                    } catch (IOException e) {
                        Log.e(TAG, "Error while reading Snapshot.", e);
                    }
                } else if (open.getStatus().getStatusCode() == 4004) {
                    System.out.println("snapshot is conflict");
                    snapshot = processSnapshotOpenResult(open, 0);
                    try {
                        mSaveGameData = snapshot.getSnapshotContents().readFully();
                    } catch (IOException e) {
                        Log.e(TAG, "Error while reading Snapshot.", e);
                    }
                } else {
                    Log.e(TAG, "Error while loading \u0432\u0430\u0441\u044f: "
                            + open.getStatus().getStatusCode());
                }

                // Status code handed to onPostExecute.
                return open.getStatus().getStatusCode();
            }

            @Override
            protected void onPostExecute(Integer status) {
                mTurnData = new Turn();
                // One value per level, for example 10 for an unplayed level, 105 for one solved
                // with 5 stars and 0 after the answer was shown, giving a payload like
                // "10//105//0".
                savedValues = new String[MySimpleGridAdapter.starMas.length];
                for (int i = 0; i < MySimpleGridAdapter.starMas.length; ++i) {
                    savedValues[i] = OSHget(i) + "";
                }
                mTurnData.MultiMas = arrayToString(savedValues, "//");
                byte[] dataToSave = mTurnData.persist();
                try {
                    // The toast shows the pending result's text; when writeSnapshot returns null
                    // the call throws and the catch below logs it.
                    Toast.makeText(getApplicationContext(), writeSnapshot(snapshot, dataToSave).toString(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.e(TAG, "Error writing save game", e);
                }
            }
        }.execute();
    }

    /**
     * Joins with the separator only between items: {"10", "105", "3"} with "//" gives
     * "10//105//3", and an empty array gives "".
     */
    public static String arrayToString(String[] a, String separator) {
        StringBuilder result = new StringBuilder();
        if (a.length > 0) {
            result.append(a[0]);
            for (int i = 1; i < a.length; i++) {
                result.append(separator);
                result.append(a[i]);
            }
        }
        return result.toString();
    }

    /**
     * Finishes this level and starts a new instance with who + 1; launch errors are swallowed.
     */
    public void Next() {
        finish();

        try {
            Intent i = new Intent(context, Play1.class);
            i.putExtra("who", who + 1);
            context.startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * After a win, decides whether to take the interstitial step. If the rekintsystemtime stamp
     * lies within the last 30000 ms, it goes straight on; otherwise level 0 also goes straight on,
     * and every other level goes through displayInterstitial.
     */
    public void kolinter() {
        // Example: a stamp 10 s ago passes both checks and skips the step; a stamp 40 s ago, or
        // one later than now, fails.
        if (mUserSharedPrefs.getLong("rekintsystemtime", 0) + 30000 >= System.currentTimeMillis() && mUserSharedPrefs.getLong("rekintsystemtime", 0) <= System.currentTimeMillis()) {
            if (next) {
                Next();
            } else {
                finish();
            }
        } else {
            System.out.println("displayInterstitial");
            if (who != 0) {
                displayInterstitial();
            } else if (next) {
                Next();
            } else {
                finish();
            }
        }
    }


    /**
     * With StartScreen.bbrek false it goes straight on. Otherwise displayRec may start a sign-in,
     * and the level moves on only if it does not, so after a sign-in prompt the level stays open.
     */
    public void displayInterstitial() {
        if (!StartScreen.bbrek) {
            if (next) {
                Next();
            } else {
                finish();
            }
        } else {
            if (!displayRec()) {
                if (next) {
                    Next();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Prompts Google sign-in at most once: only when not signed in, not yet prompted in this
     * process, and the stored flag is still true. It clears the flag, sets LoginCancel, toasts and
     * begins sign-in, then returns true.
     */
    public boolean displayRec() {
        if (!isSignedIn() && !LoginCancel && mUserSharedPrefs.getBoolean("beginUserInitiatedSignIn", true)) {
            mUserSharedPrefs.edit().putBoolean("beginUserInitiatedSignIn", false).commit();
            LoginCancel = true;
            Toast.makeText(this, getString(R.string.googleplay_enter), Toast.LENGTH_LONG).show();
            beginUserInitiatedSignIn();
            return true;
        }
        return false;
    }

    /**
     * Static, so once set it blocks further prompts for the rest of the process.
     */
    public static boolean LoginCancel;

    /**
     * Handles speech results only for status 40 with RESULT_OK. The first recognized phrase
     * replaces the button text; a phrase with pleaseopen and pleaseopen2, or with "open" and
     * pleaseopen2, makes ques2 show poleno; any phrase with n5 or "5" wins.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OK && resultCode == RESULT_OK
                && receiverStatus == 40) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            finish.setText(thingsYouSaid.get(0));
            String temp = thingsYouSaid.get(0).toLowerCase().trim();
            // && binds tighter than ||, so each pair is tested as a unit.
            if (temp.indexOf(getString(R.string.pleaseopen)) >= 0 && temp.indexOf(getString(R.string.pleaseopen2)) >= 0 || temp.indexOf("open") >= 0 && temp.indexOf(getString(R.string.pleaseopen2)) >= 0) {
                ques2.setText(getString(R.string.poleno));
            }
            if (temp.indexOf(getString(R.string.n5)) >= 0 || temp.indexOf("5") >= 0) {
                pobeda(0);
            }
        }
    }

    /**
     * One receiver class for all broadcast levels; the filter registered for the level decides
     * which branch can fire. Most branches enable finish and vibrate, shutdown wins directly, and
     * the time and date branches recompute their equation.
     */
    private class MusicIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            System.out.println(intent.toString());

            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The platform sends state 1 when a headset is plugged in and 0 when it is
                // removed; a missing extra reads as -1 and disables.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        finish.setEnabled(false);
                        break;
                    case 1:
                        finish.setEnabled(true);
                        vibr.vibrate(300);
                        break;
                    default:
                        finish.setEnabled(false);
                }
            }
            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                finish.setEnabled(true);
            }
            if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
                pobeda(0);
            }
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                finish.setEnabled(true);
                vibr.vibrate(300);
                // These static flags outlive this instance, so reopening Init22 or Init23 in the
                // same process starts unlocked.
                in22 = true;
            }
            if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                finish.setEnabled(true);
                vibr.vibrate(300);
                in23 = true;
            }
            if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)) {
                calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                ques1.setText(hour + "-" + minute + "=-59\n" + getString(R.string.equation));
                // Same test as Init24: true only at 0:59.
                if ((hour - minute) == (-59)) {
                    finish.setEnabled(true);
                    vibr.vibrate(300);
                }
            }
            if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
                calendar = Calendar.getInstance();
                int date = calendar.get(Calendar.DATE);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                ques1.setText(getString(R.string.sheeps1) + " " + (month + 1) + " " + getString(R.string.sheeps2) + " " + (year - 2000) + " " + getString(R.string.sheeps3) + " " + date + getString(R.string.sheeps4));
                if (((month + 1) - (year - 2000)) == (date)) {
                    finish.setEnabled(true);
                    vibr.vibrate(300);
                }
            }
        }
    }

    /**
     * Volume keys drive the volume-bar and secret-code levels; returning true consumes them, so
     * the system volume does not change. Other keys and levels use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (receiverStatus == 5) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // ProgressBar clamps its value to 0 through 10; reaching 10 wins, so from the
                // start at 5, five presses up win.
                bar.setProgress(bar.getProgress() + 1);
                if (bar.getProgress() == 10) {
                    pobeda(0);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                bar.setProgress(bar.getProgress() - 1);
                return true;
            }
        }

        if (receiverStatus == 43) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // Volume up must match a true entry; a mismatch resets to 0. Example: after eight
                // ups the position is 8, a down then moves it to 9, but an up there resets it.
                if (positionSecretCode <= (secretCode.length - 1)) {
                    if (secretCode[positionSecretCode]) {
                        positionSecretCode++;
                    } else {
                        positionSecretCode = 0;
                    }
                }
                // The win is checked only on volume up; the last entry is true, so the final press
                // is an up. Status 0 afterwards hands later keys to the default handling.
                if (positionSecretCode == secretCode.length) {
                    pobeda(0);
                    receiverStatus = 0;
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Volume down must match a false entry, with the same reset on a mismatch.
                if (positionSecretCode <= (secretCode.length - 1)) {
                    if (!secretCode[positionSecretCode]) {
                        positionSecretCode++;
                    } else {
                        positionSecretCode = 0;
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Expected key sequence for Init43, true for volume up and false for volume down: eight ups,
     * three downs, one up.
     */
    static boolean[] secretCode = {true, true, true, true, true, true, true, true, false, false, false, true};

    /**
     * Called when the user leaves by their own action, such as pressing Home; it unlocks the
     * status 49 level for the return.
     */
    @Override
    protected void onUserLeaveHint() {
        if (receiverStatus == 49) {
            finish.setEnabled(true);
        }
        super.onUserLeaveHint();
    }

    /**
     * Restarts level-specific work: receivers for status 1, 2 and 6, a fresh polling Timer for the
     * timed levels, the microphone meter and the accelerometer listeners. Flurry times the visible
     * span until onPause.
     */
    @Override
    protected void onResume() {
        FlurryAgent.logEvent("whoTimeAll", true);

        super.onResume();

        // Headset and power receivers are registered here and unregistered in onPause, so they act
        // only while the level is in front.
        if (receiverStatus == 1) {
            registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
        if (receiverStatus == 2) {
            registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        }
        if (receiverStatus == 6) {
            registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN));
        }
        // A fresh Timer is built on every resume because a cancelled java.util.Timer cannot be
        // scheduled again; the previous one is cancelled first, so only one polls. The help hint
        // is delayed 5 s. Polling runs every 100 ms for the microphone, 1 s for music and
        // brightness, and 300 ms for the screen.
        if (timer != null) {
            timer.cancel();
        }
        if (receiverStatus == 5) {
            timer = new Timer();
            timer.schedule(new StartHelpTask(), 5000);
        }
        if (receiverStatus == 4) {
            SM.start();
            timer = new Timer();
            timer.scheduleAtFixedRate(new RecorderTask(SM), 0, 100);
        }
        if (receiverStatus == 7) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new MusicMountTask(), 0, 1000);
        }
        if (receiverStatus == 54) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new BritTask(), 0, 1000);
        }
        if (receiverStatus == 8) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new ScreenMountTask(), 0, 300);
        }
        // The sensor managers are non-null only after Init0 or Init14, so only those levels
        // re-register.
        if (mSensorManager != null) {
            mSensorManager.registerListener(mSensorListener, mSensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (mSensorManager1 != null) {
            mSensorManager1.registerListener(mSensorListener1, mSensorManager1
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        Music.Resume();
    }

    /**
     * Captures the window through the drawing cache and saves it as ScreenShot.jpg, JPEG quality
     * 90, in internal files with world-readable mode. It then shares its file URI with text
     * through a chooser. A NullPointerException, such as from an empty drawing cache, falls back
     * to a text-only share.
     */
    public void shareImage() {
        try {
            View rootView = getWindow().getDecorView().getRootView();
            // The cache is enabled only long enough to copy the bitmap.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            final File filesDir = context.getFilesDir();
            String saveLocation = filesDir + "/ScreenShot.jpg";
            try {
                String FILENAME = "ScreenShot.jpg";
                OutputStream fos = context.openFileOutput(FILENAME, Context.MODE_WORLD_READABLE);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Uri imagePath = Uri.fromFile(new File(saveLocation));

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_image_game));
            intent.putExtra("sms_body", getString(R.string.share_image_game));
            startActivity(Intent.createChooser(intent, getString(R.string.share_image)));

        } catch (NullPointerException e) {
            startActivity(Intent.createChooser(new Intent().setType("text/plain")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                            .setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, getString(R.string.share_image_game))
                            .putExtra("sms_body", getString(R.string.share_image_game)), getString(R.string.share_url)
            )
            );
        }
    }

    /**
     * Undoes onResume: stops the microphone and its Timer, unregisters myReceiver except for the
     * long-lived statuses, and removes the sensor listeners.
     */
    @Override
    protected void onPause() {
        FlurryAgent.endTimedEvent("whoTimeAll");
        super.onPause();
        if (receiverStatus == 4) {
            timer.cancel();
            SM.stop();
        }
        // Statuses 6, 9, 11, 24 and 30 keep their receiver while paused, since the change they
        // wait for is made in another screen; onDestroy unregisters them.
        if (myReceiver != null && receiverStatus != 6 && receiverStatus != 9
                && receiverStatus != 11 && receiverStatus != 24 && receiverStatus != 30) {
            unregisterReceiver(myReceiver);
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorListener);
        }
        if (mSensorManager1 != null) {
            mSensorManager1.unregisterListener(mSensorListener1);
        }
        ondestroy = false;
        Music.Pause();
    }

    /**
     * Back leaves the level. The notification level also cancels notifications and clears the
     * stored flag on API 16 and lower, and the service level stops its service.
     */
    @Override
    public void onBackPressed() {
        if (notifi) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                mUserSharedPrefs.edit().putBoolean("kodebool", false).commit();
            }
        }
        if (receiverStatus == 59) {
            try {
                stopService(intentService);
            } catch (Exception e) {

            }
        }
        finish();
    }

    /**
     * Refreshes state that may have changed while away: the wallpaper for status 27, and the clock
     * or date equation with the button state for 24 and 30. Then it starts the Flurry session.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (receiverStatus == 27) {
            WallpaperManager wp = WallpaperManager.getInstance(this);
            Drawable myDrawable = wp.getDrawable();
            ll.setBackgroundDrawable(myDrawable);
        }
        if (receiverStatus == 24) {
            calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            ques1.setText(hour + "-" + minute + "=-59\n" + getString(R.string.equation));
            if ((hour - minute) != (-59)) {
                finish.setEnabled(false);
            } else {
                finish.setEnabled(true);
            }
        }
        if (receiverStatus == 30) {
            calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DATE);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            ques1.setText(getString(R.string.sheeps1) + " " + (month + 1) + " " + getString(R.string.sheeps2) + " " + (year - 2000) + " " + getString(R.string.sheeps3) + " " + date + getString(R.string.sheeps4));
            if (((month + 1) - (year - 2000)) == (date)) {
                finish.setEnabled(true);
            } else {
                finish.setEnabled(false);
            }
        }
        FlurryAgent.onStartSession(this, getString(R.string.flurry));

        ondestroy = false;
    }

    @Override
    public void onStop() {
        ondestroy = false;
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    /**
     * Static lifecycle flag, initially true; it is set false in onCreate, onStart, onPause and
     * onStop, and true in onDestroy.
     */
    static boolean ondestroy = true;

    /**
     * Releases what onPause leaves in place: the airplane receiver, the long-lived myReceiver
     * registrations and the polling Timers for statuses 7, 8 and 54. The notification level clears
     * its stored flag on API 16 and lower, and the static question view is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverStatus == 10) {
            unregisterReceiver(receiver10);
        }
        if (myReceiver != null && (receiverStatus == 6 || receiverStatus == 9
                || receiverStatus == 11 || receiverStatus == 24 || receiverStatus == 30)) {
            unregisterReceiver(myReceiver);
        }
        if (receiverStatus == 7 || receiverStatus == 8 || receiverStatus == 54) {
            if (timer != null) {
                timer.cancel();
            }
        }
        if (notifi) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                mUserSharedPrefs.edit().putBoolean("kodebool", false).commit();
            }
        }
        ondestroy = true;
        ques = null;
    }

    /**
     * Stores a value under "LIST_OSH_" + nom as a GetS-scrambled record: device id, nom, point,
     * device id again, then nom + 512. Example with a device id of abc, nom 5 and point 7: the
     * record before scrambling is "abc57abc517". commit writes synchronously.
     */
    private void OSHput(int nom, int point) {
        SharedPreferences.Editor editor = mUserSharedPrefs.edit();
        editor.putString("LIST_OSH_" + String.valueOf(nom), GetS(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID) + String.valueOf(nom) + String.valueOf(point) + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID) + String.valueOf(nom + 512)));
        editor.commit();
    }

    /**
     * XORs each byte of the string's default-charset encoding with 0x12; doing it twice gives back
     * the input as long as the bytes decode back unchanged. Example: '5' is 0x35, scrambled to
     * 0x27 and restored to 0x35. OSHput and OSHget both use it.
     */
    static String GetS(String str) {
        try {
            byte bKey = 0x12;
            byte[] bStr = str.getBytes();
            byte[] outBufer = new byte[bStr.length];
            for (int n = 0; n < bStr.length; n++) {
                outBufer[n] = (byte) (bStr[n] ^ bKey);
            }
            return new String(outBufer);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("Exeption. Вышло за пределы массива");
            return "";
        }
    }

    /**
     * Unscrambles the record for nom, checks that it starts with the device id, drops the id and
     * nom, keeps what comes before the next id and parses it. From "abc57abc517" with id abc and
     * nom 5 it drops "abc5", keeps "7" before the second "abc" and returns 7. A record failing the
     * id check returns 10, the value of an unplayed level.
     */
    private int OSHget(int nom) {
        String record = GetS(mUserSharedPrefs.getString("LIST_OSH_" + String.valueOf(nom), "0"));
        if (record.indexOf(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)) == 0) {
            record = record.substring((Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID) + String.valueOf(nom)).length());
            record = record.substring(0, record.indexOf(Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID)));
            return Integer.parseInt(record);
        } else
            return 10;
    }

    /**
     * Same parsing as OSHget for totals and counters, but a record that fails the device id check
     * reads as 0.
     */
    private int OSHgetSum(int ind) {
        String record = GetS(mUserSharedPrefs.getString("LIST_OSH_" + String.valueOf(ind), "0"));
        if (record.indexOf(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)) == 0) {
            record = record.substring((Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID) + String.valueOf(ind)).length());
            record = record.substring(0, record.indexOf(Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID)));
            return Integer.parseInt(record);
        } else
            return 0;
    }

    /**
     * Last sign-in outcome reported by the base class callbacks.
     */
    private static boolean signedIn;

    @Override
    public void onSignInFailed() {
        signedIn = false;
    }

    /**
     * Each successful sign-in syncs the local values to the cloud save through loadFromSnapshot.
     */
    @Override
    public void onSignInSucceeded() {
        signedIn = true;
        loadFromSnapshot();
    }

    /**
     * Runs every 100 ms on the Timer thread. It stores the latest amplitude, sets the bar to
     * amplitude * 100 / MicTemp, posts to the handler, and lowers MicTemp by 20 while it is at
     * least 5000. Example: 7500 against 15000 shows 50; the threshold bottoms out at 4980 after
     * 501 ticks, about 50 s.
     */
    private class RecorderTask extends TimerTask {

        SoundMeter SM;

        public RecorderTask(SoundMeter s) {
            SM = s;
        }

        @Override
        public void run() {
            SMlevel = (int) SM.getAmplitude();
            bar.setProgress(SMlevel * 100 / MicTemp);
            messageHandler.sendEmptyMessage(1);
            if (MicTemp >= 5000) {
                MicTemp = MicTemp - 20;
            }
        }
    }

    /**
     * One-shot task 5 s after resume for Init3; the handler does the check.
     */
    private class StartHelpTask extends TimerTask {

        public StartHelpTask() {

        }

        @Override
        public void run() {
            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Posts once a second for the music check of Init20.
     */
    private class MusicMountTask extends TimerTask {

        public MusicMountTask() {
        }

        @Override
        public void run() {

            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Posts once a second for the brightness check of Init54.
     */
    private class BritTask extends TimerTask {

        public BritTask() {
        }

        @Override
        public void run() {

            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Posts every 300 ms for the screen check of Init21.
     */
    private class ScreenMountTask extends TimerTask {

        public ScreenMountTask() {
        }

        @Override
        public void run() {

            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Records from the microphone only to read its level.
     */
    public class SoundMeter {
        private MediaRecorder mRecorder = null;

        /**
         * Creates and starts a recorder only when none exists, so a repeated start is ignored.
         * Output goes to /dev/null, so no audio is kept. prepare failures are printed and start is
         * still attempted; any other failure toasts error_mic and finishes the activity.
         */
        public void start() {
            if (mRecorder == null) {
                mRecorder = new MediaRecorder();
                try {
                    mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    mRecorder.setOutputFile("/dev/null");
                    try {
                        mRecorder.prepare();
                    } catch (IllegalStateException e) {

                        e.printStackTrace();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    mRecorder.start();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_mic), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }

        /**
         * Stops and releases the recorder and drops the reference so start can make a new one;
         * errors are ignored, and the reference stays set if stop throws.
         */
        public void stop() {
            if (mRecorder != null) {
                try {
                    mRecorder.stop();
                    mRecorder.release();
                    mRecorder = null;
                } catch (Exception e) {

                }
            }
        }

        /**
         * Returns the recorder's maximum amplitude since the previous call, or 0 when not
         * recording.
         */
        public double getAmplitude() {
            if (mRecorder != null)
                return mRecorder.getMaxAmplitude();
            else
                return 0;

        }
    }
}
