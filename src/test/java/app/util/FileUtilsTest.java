package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.known.english_grammar_test_app_offline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void writesOnlyExposedFieldsToTheCacheFolderOfThePackagedApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.known.english_grammar_test_app_offline", context.getPackageName());
        assertEquals("English Grammar Test", context.getString(R.string.app_name));

        File file = new File(context.getCacheDir(), "answer.json");
        AnswerEntity answer = new AnswerEntity();
        answer.setO("has been");
        assertTrue(FileUtils.writeObject(file, answer));
        assertTrue(FileUtils.readText(new FileInputStream(file)).contains("\"has been\""));
    }
}
