/*
 * Drives the backup settings screen for Google Drive. onCreate reads the cached signed-in account.
 * If there is one, it records BACKUP_ENABLE and builds the Drive client into helper through
 * initDriveService; if not, it clears both backup flags and hides the backup controls. The enable
 * switch calls signIn or signOut, and the sign-in result comes back through signInLauncher to
 * SignInResultCallback, which is registered at the end of onCreate. The backup and restore buttons
 * both go through showConfirmDialog. The auto-backup switch stores the next run time and starts a
 * backup at once through backupToDrive, which depends on helper being set. All flags live in the
 * "shared_prefs" preferences file.
 */
package com.quadatia.android.to_dolist;

import static android.content.ContentValues.TAG;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import app.todo.ui.BackupCallable;
import app.todo.ui.BackupDialogClickListener;
import app.todo.ui.CancelDialogClickListener;
import app.todo.ui.DialogColorShowListener;
import app.todo.ui.DriveBackupManager;
import app.todo.ui.LogoutFailureListener;
import app.todo.ui.LogoutSuccessListener;
import app.todo.ui.SignInResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;

import localdrive.LocalDriveTransport;

public class BackupRestoreActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Non-cancelable and shared: the switches show it, and the backup listeners dismiss it.
     */
    public ProgressDialog progressDialog;
    public ConstraintLayout backupRestoreContainer;
    public Button backupButton, restoreButton;
    /**
     * One editor serves every listener, and each change is followed by apply().
     */
    public SharedPreferences.Editor editor;
    /**
     * Stays null until initDriveService runs, which only happens when a signed-in account exists.
     */
    public DriveBackupManager helper;
    public SwitchCompat autoBackupSwitch;
    public Switch enableSwitch;
    /**
     * Used by signIn; it must be registered in onCreate, before the activity starts.
     */
    public ActivityResultLauncher signInLauncher;


    /**
     * Builds the confirmation by writing the builder's parameters directly. The action string both
     * labels the positive button and tells BackupDialogClickListener what to run. Cancel goes to
     * CancelDialogClickListener. DialogColorShowListener runs once the dialog is shown, when its
     * buttons exist.
     */
    public static void showConfirmDialog(BackupRestoreActivity currentActivity, String message, String action) {
        AlertDialog.Builder backupAlertBuilder = new AlertDialog.Builder(currentActivity);

        if (action.equals("Restore")) {
            // Only the restore dialog gets a title, an HTML-styled warning.
            backupAlertBuilder.P.mTitle = Html.fromHtml("<font color='#ff0000'>WARNING!</font>");
        }
        backupAlertBuilder
                .P.mMessage = message;
        backupAlertBuilder
                .P.mCancelable = true;
        backupAlertBuilder
                .setPositiveButton(action, new BackupDialogClickListener(currentActivity, action));
        backupAlertBuilder
                .P.mNegativeButtonText = "Cancel";
        backupAlertBuilder
                .P.mNegativeButtonListener = new CancelDialogClickListener();

        AlertDialog backupDialog = backupAlertBuilder.create();
        backupDialog.setOnShowListener(new DialogColorShowListener(currentActivity, backupDialog));
        backupDialog.show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        findViewById(R.id.back_button).setOnClickListener(view -> {
            finish();
        });

        enableSwitch = findViewById(R.id.enable_switch);
        backupRestoreContainer = findViewById(R.id.backup_restore_container);
        backupButton = findViewById(R.id.backup_button);
        restoreButton = findViewById(R.id.restore_button);
        autoBackupSwitch = findViewById(R.id.auto_backup_switch);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);


        SharedPreferences sharedPreferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);
        // The editor writes the same file that sharedPreferences reads, and apply() updates the
        // in-memory values at once, so the reads below see these writes.
        editor = getSharedPreferences("shared_prefs", MODE_PRIVATE).edit();

        // read the last signed-in account from the sign-in store
        Storage signInStore = Storage.getInstance(this);
        GoogleSignInAccount lastSignedInAccount;
        // The cached account is read while holding the sign-in store's lock.
        synchronized (signInStore) {
            lastSignedInAccount = signInStore.defaultGoogleSignInAccount;
        }
        if (lastSignedInAccount != null) {
            editor.putBoolean("BACKUP_ENABLE", true);
            editor.apply();
            initDriveService(lastSignedInAccount);
            backupRestoreContainer.setVisibility(View.VISIBLE);
        } else {
            editor.putBoolean("BACKUP_ENABLE", false);
            editor.putBoolean("AUTO_BACKUP_ENABLE", false);
            editor.apply();
            backupRestoreContainer.setVisibility(View.GONE);
        }

        // The initial state is set before the listener is attached, so restoring it does not
        // trigger signIn or signOut.
        enableSwitch.setChecked(sharedPreferences.getBoolean("BACKUP_ENABLE", false));
        enableSwitch.setOnCheckedChangeListener((compoundButton, enableState) -> {
            // When enabled, the progress dialog is shown and sign-in starts; the outcome arrives
            // through the launcher callback.
            if (enableState) {
                progressDialog.setMessage("Please don't close the App or press back button.");
                progressDialog.show();

                signIn(this);

            } else {
                signOut(this);
                backupRestoreContainer.setVisibility(View.GONE);
                editor.putBoolean("AUTO_BACKUP_ENABLE", false);
                // Unchecking the auto switch fires its own listener when it was checked, which
                // writes AUTO_BACKUP_ENABLE false and shows the "disabled" toast.
                autoBackupSwitch.setChecked(false);

            }

            // Written after either branch, so the flag always follows the switch.
            editor.putBoolean("BACKUP_ENABLE", enableState);
            editor.apply();
        });



        backupButton.setOnClickListener(v -> {
            Log.d(TAG, "backing up a file.");
            showConfirmDialog(this, "Please keep clicking on 'Backup' button Regularly after you make changes in notes, to keep Backup Updated!", "Backup");
        });

        restoreButton.setOnClickListener(v -> {
            showConfirmDialog(this, "Restoring will replace the current notes in your device with your backed up Notes, so If you have any Local Notes on your device which are not backed up, Please save them somewhere safe before Restoring! ", "Restore");
        });


        // As with the enable switch, the state is set before the listener so that opening the
        // screen starts no backup.
        autoBackupSwitch.setChecked(sharedPreferences.getBoolean("AUTO_BACKUP_ENABLE", false));
        autoBackupSwitch.setOnCheckedChangeListener((compoundButton, autoBackupEnabled) -> {
            if (autoBackupEnabled) {
                // The next auto backup is set one day ahead: INTERVAL_DAY is 86,400,000 ms, so a
                // start at time t stores t + 86,400,000.
                editor.putLong("AUTO_BACKUP_DATE", System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
                progressDialog.setMessage("Enabling Auto backup, Please wait..");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Backs up immediately; the progress dialog is closed by backupToDrive's
                // listeners.
                backupToDrive();


            } else {
                Toast.makeText(BackupRestoreActivity.this, "Auto backup disabled!", Toast.LENGTH_SHORT).show();
            }
            editor.putBoolean("AUTO_BACKUP_ENABLE", autoBackupEnabled);
            editor.apply();
        });

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        SignInResultCallback callback = new SignInResultCallback(this);
        // Each registration takes a fresh key from the activity's local counter, so keys are
        // unique per activity. Registering against this activity ties the callback to its
        // lifecycle.
        String requestKey = "activity_rq#" + mNextLocalRequestCode.getAndIncrement();
        signInLauncher = mActivityResultRegistry.register(requestKey, this, contract, callback);
    }

    /**
     * Runs BackupCallable on the helper's executor through Tasks.call, then posts success and
     * failure to the main thread; both paths toast and dismiss the progress dialog.
     */
    public final void backupToDrive() {
        try {
            DriveBackupManager driveHelper = helper;

            // If helper is null, reading its executor throws the NullPointerException caught
            // below. Errors inside the callable reach the failure listener instead.
            Task task = Tasks.call(driveHelper.executor, new BackupCallable(driveHelper));
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
           task
                    .addOnSuccessListener(mainExecutor, result -> {
                        Toast.makeText(BackupRestoreActivity.this, "Back up done Successfully!", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    });
            // on failure
            task
                    .addOnFailureListener(mainExecutor, exception -> {
                        Toast.makeText(BackupRestoreActivity.this, "Something went wrong! please check Internet Connection and try to disable and enable Backup/Restore.", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    });

        } catch (NullPointerException e) {
            Toast.makeText(this, "Something went wrong! Please Disable and Enable Google Backup/Restore again with stable Internet Connection, and choose a valid Google account.", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();

        }


    }

    /*  ---------------  Google Drive Backup/Restore  --------- */


    public final void initDriveService(GoogleSignInAccount googleAccount) {

        // The credential asks only for the DRIVE_FILE scope.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(BackupRestoreActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
        // An account without an email leaves selectedAccountName null.
        Account account = googleAccount.email == null ? null : new Account(googleAccount.email, "com.google");
        credential.selectedAccountName = (account != null ? account.name : null);

        // Each call replaces helper with a new DriveBackupManager built on this client.
        Drive googleDriveService = new Drive.Builder(
                new LocalDriveTransport(),
                new GsonFactory(),
                credential)
                .setApplicationName("To-Do List")
                .build();

        helper = new DriveBackupManager(googleDriveService, BackupRestoreActivity.this);
    }


    /**
     * Rebuilds the default sign-in options with the email and drive.file scopes added, then starts
     * the sign-in intent through signInLauncher.
     */
    private void signIn(BackupRestoreActivity currentActivity) {
        // configure the sign in
        Log.d(TAG, "Requesting sign-in");
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Preconditions.checkNotNull(signInOptions);
        HashSet<Scope> scopeSet = new HashSet<>(signInOptions.scopes);
        boolean serverAuthCodeRequested = signInOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = signInOptions.forceCodeForRefreshToken;
        boolean idTokenRequested = signInOptions.idTokenRequested;
        String serverClientId = signInOptions.serverClientId;
        Account account = signInOptions.account;
        String hostedDomain = signInOptions.hostedDomain;
        HashMap extensionMap = GoogleSignInOptions.extensionsByType(signInOptions.extensions);
        String logSessionId = signInOptions.logSessionId;
        scopeSet.add(GoogleSignInOptions.SCOPE_EMAIL);
        Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.file");
        Scope[] extraScopes = new Scope[0];
        scopeSet.add(driveScope);
        // The extra-scope array is empty, so this adds nothing.
        scopeSet.addAll(Arrays.asList(extraScopes));
        // When the full games scope is present, the lite games scope is dropped.
        if (scopeSet.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope replacedScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopeSet.contains(replacedScope)) {
                scopeSet.remove(replacedScope);
            }
        }
        // Adds the OpenID scope when an ID token is requested and either no account is set or
        // scopes exist.
        if (idTokenRequested && (account == null || !scopeSet.isEmpty())) {
            scopeSet.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopeSet), account,
                idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                hostedDomain, extensionMap, logSessionId);

        GoogleSignInClient signInClient = new GoogleSignInClient(currentActivity, gso);
        Intent signInIntent = null;

        // The case is the implementation value minus one: implementation 3 gives case 2, the
        // fallback action, and 4 gives case 3, which keeps the returned intent. Any other value
        // tags the intent with the no-implementation action.
        int implementation = signInClient.signInImplementation();
        switch (implementation - 1) {
            case 2:
                GoogleSignInCommon.logger.d("getFallbackSignInIntent()");
                signInIntent = GoogleSignInCommon.getSignInIntent(signInClient.applicationContext, signInClient.signInOptions);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            case 3:
                signInIntent = GoogleSignInCommon.getSignInIntent(signInClient.applicationContext, signInClient.signInOptions);
                break;
            default:
                GoogleSignInCommon.logger.d("getNoImplementationSignInIntent()");
                signInIntent = GoogleSignInCommon.getSignInIntent(signInClient.applicationContext, signInClient.signInOptions);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
        }
        // The result is delivered to SignInResultCallback, which was registered in onCreate.
        signInLauncher.launch(signInIntent);
    }

    /**
     * Builds the same options as signIn so that sign-out targets a client configured with the same
     * scopes.
     */
    private void signOut(BackupRestoreActivity currentActivity) {
        // configure the sign in client used to sign out
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Preconditions.checkNotNull(signInOptions);
        HashSet<Scope> scopeSet = new HashSet<>(signInOptions.scopes);
        boolean serverAuthCodeRequested = signInOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = signInOptions.forceCodeForRefreshToken;
        boolean idTokenRequested = signInOptions.idTokenRequested;
        String serverClientId = signInOptions.serverClientId;
        Account account = signInOptions.account;
        String hostedDomain = signInOptions.hostedDomain;
        HashMap extensionMap = GoogleSignInOptions.extensionsByType(signInOptions.extensions);
        String logSessionId = signInOptions.logSessionId;
        scopeSet.add(GoogleSignInOptions.SCOPE_EMAIL);
        Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.file");
        Scope[] extraScopes = new Scope[0];
        scopeSet.add(driveScope);
        scopeSet.addAll(Arrays.asList(extraScopes));
        if (scopeSet.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope replacedScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopeSet.contains(replacedScope)) {
                scopeSet.remove(replacedScope);
            }
        }
        if (idTokenRequested && (account == null || !scopeSet.isEmpty())) {
            scopeSet.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopeSet), account,
                idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                hostedDomain, extensionMap, logSessionId);
        GoogleSignInClient signInClient = new GoogleSignInClient(currentActivity, gso);
        Task signOut = signInClient.signOut();

        LogoutSuccessListener successListener = new LogoutSuccessListener(currentActivity);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        // Both sign-out listeners run on the main thread.
        signOut.addOnSuccessListener(mainExecutor, successListener);
        signOut.addOnFailureListener(mainExecutor, new LogoutFailureListener(currentActivity));
    }


}
