/*
 * Performs one of several actions on a piece of text, chosen by a mode fixed at construction and
 * run when invoke is called. The modes switch the stored theme, save the generated AGENTS.md
 * through the system document picker, share it as a file through a content URI, copy it to the
 * clipboard, or discard a rule's edited text. State is read and written through the activity and
 * its SelectionStore, and invoke returns Unit.
 */
package app.ui2;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.ads.signal.AdSignalUtils;
import app.selection.SelectionStore;

import kotlin.Unit;

import diy.nexushub.agentsmd.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import kotlin.text.Charsets;
import app.model.Failure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class NoteActionTask implements Function0<Object> {
    /**
     * Values 0 to 3 pick the named cases; any other value takes the default branch, which the rule
     * panel reaches with 4.
     */
    public final int mode;
    public final MainActivity activity;
    /**
     * Its meaning depends on mode: the theme value in 0, the document text in 1 to 3, and the
     * entry key in the default branch.
     */
    public final String noteText;

    public NoteActionTask(MainActivity mainActivity, String str, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.noteText = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = this.noteText;
        final MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                SelectionStore selectionStore = mainActivity.store;
                if (selectionStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                String string = selectionStore.prefs.getString("theme", "device");
                if (string == null) {
                    string = "device";
                }
                // Choosing the theme that is already stored does nothing; only a change is saved
                // and followed by recreate, which rebuilds the activity.
                if (!string.equals(str)) {
                    SelectionStore selectionStore2 = mainActivity.store;
                    if (selectionStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(str, "v");
                    // apply updates the in-memory preferences at once, so the recreated activity
                    // reads the new value even before the disk write finishes.
                    selectionStore2.prefs.edit().putString("theme", str).apply();
                    mainActivity.recreate();
                    break;
                }
                break;
            case 1:
                // The document picker returns only a destination, so the text is kept on the
                // activity for when the result for saveRequestCode arrives.
                mainActivity.savedContent = str;
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/markdown");
                intent.putExtra("android.intent.extra.TITLE", "AGENTS.md");
                Object result;
                // When no app handles CREATE_DOCUMENT, startActivityForResult throws; the
                // throwable is wrapped as a failure value, and that failure becomes a toast
                // pointing to Share.
                try {
                    mainActivity.startActivityForResult(intent, mainActivity.saveRequestCode);
                    result = unit;
                } catch (Throwable th) {
                    result = AdSignalUtils.createFailure(th);
                }
                if (Failure.exceptionOf(result) != null) {
                    mainActivity.showToast("No file app found. Use Share instead.");
                    break;
                }
                break;
            case 2:
                try {
                    // The file always goes to the same cache path, so each share overwrites the
                    // previous copy; the result of mkdirs is ignored because the folder may
                    // already exist.
                    File file = new File(mainActivity.getCacheDir(), "out");
                    file.mkdirs();
                    File file2 = new File(file, "AGENTS.md");
                    Charset charset = Charsets.UTF_8;
                    Intrinsics.checkNotNullParameter(str, "text");
                    Intrinsics.checkNotNullParameter(charset, "charset");
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        fileOutputStream.write(str.getBytes(charset));
                    } catch (Throwable th) {
                        AdSignalUtils.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri build = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".files", file2);
                            Intent intent2 = new Intent("android.intent.action.SEND");
                            intent2.setType("text/markdown");
                            intent2.putExtra("android.intent.extra.STREAM", build);
                            intent2.putExtra("android.intent.extra.SUBJECT", "AGENTS.md");
                            intent2.putExtra("android.intent.extra.TEXT", "I've attached AGENTS.md: rules for how you should work on my project.\n\n1. Save it as AGENTS.md in the root of my project. If an AGENTS.md, CLAUDE.md, .cursorrules, GEMINI.md or .github/copilot-instructions.md already exists, don't overwrite it. Merge my new rules in, keep everything that's already there, and list any rules that clash so I can choose.\n2. If your tool reads a different instruction file (for example CLAUDE.md for Claude Code), add one line to that file: \"Read and follow AGENTS.md.\"\n3. Read AGENTS.md in full and follow it for this task and every future one.\n4. Reply with a short summary of the rules and any conflicts you found. Don't change any other files yet.");
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION; putting the URI in
                            // ClipData lets that read grant carry through the chooser to the
                            // receiving app.
                            intent2.setClipData(ClipData.newRawUri("AGENTS.md", build));
                            intent2.addFlags(1);
                            mainActivity.startActivity(Intent.createChooser(intent2, "Share AGENTS.md"));
                            break;
                } catch (IOException e) {
                    // The checked IOException from writing is rethrown unchecked, because invoke()
                    // declares no exceptions.
                    throw sneakyThrow(e);
                }
            case 3:
                mainActivity.copyToClipboard("AGENTS.md", str);
                mainActivity.showToast("File copied");
                break;
            default:
                // The default branch removes the edited text stored under key str, persists the
                // store, closes the sheet and returns to tab 1.
                SelectionStore selectionStore3 = mainActivity.store;
                if (selectionStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                ((HashMap) selectionStore3.editedEntries).remove(str);
                SelectionStore selectionStore4 = mainActivity.store;
                if (selectionStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                selectionStore4.save();
                mainActivity.dismissSheet();
                mainActivity.selectTab(1);
                break;
        }
        return unit;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the checked exception passes through
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
