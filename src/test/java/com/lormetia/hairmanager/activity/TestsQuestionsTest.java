/*
 * Robolectric tests that drive the colour, scalp, style-question and style-select screens by
 * tapping options, then check what each hands to its result screen. Each test builds its screen
 * with open, taps options through choose (found by option text) or answer (found by question title
 * and option index), and follows the hand-off with next. Every tap goes through click, which idles
 * the main looper afterwards, so a page change or activity start the tap posted has happened
 * before the next lookup. Lookups search only the page views the pager currently holds as
 * children.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G14-G16: the colour-season, scalp and style questions, read from the shipped question files, give their results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestsQuestionsTest {

    @Before
    public void setUp() {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // The check makes a second setUp a no-op when the singleton already has a configuration.
        if (!ImageLoader.getInstance().isInited())   // the app does not set it up anywhere yet
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void colourQuestionsGiveTheMostChosenSeason() {
        // The "Test" extra makes the save button later return the result to the caller instead of
        // storing it.
        HMColorQuestionActivity_ screen = open(HMColorQuestionActivity_.class, new Intent().putExtra("Test", true));
        ViewGroup pager = screen.findViewById(R.id.jkvpMain);
        assertEquals("你的肤色更接近哪一种?", text(screen, R.id.tvQuestion));
        // The first page lays its options out in two columns.
        assertEquals(2, ((GridView) pager.getChildAt(0).findViewById(R.id.jkgGrid)).getNumColumns());
        choose(pager, "象牙白透着桃红");   // spring
        choose(pager, "深棕沉稳");         // autumn
        choose(pager, "砖红与橄榄绿");     // autumn: autumn is chosen most
        // next idles the looper, then requires the started activity to be the colour result
        // screen.
        HMColorResultActivity_ result = next(screen, HMColorResultActivity_.class);
        // The season travels as an index, 3 here, and the result screen turns it into the autumn
        // name checked below.
        assertEquals(3, result.getIntent().getIntExtra("Select", 0));
        assertEquals("秋季型", text(result, R.id.tvSeasonType));
        GridView colours = result.findViewById(R.id.jkgvGrid);
        // The autumn palette shows six colours in four columns.
        assertEquals(6, colours.getAdapter().getCount());
        assertEquals(4, colours.getNumColumns());
        // in test mode saving hands the season back to the caller (a customer's record)
        result.findViewById(R.id.tvSaveUser).performClick();
        // The result is read as a CharSequence and converted, unlike the scalp result, which is
        // read directly as a String.
        assertEquals("秋季型", shadowOf(result).getResultIntent().getCharSequenceExtra("Result").toString());
    }

    @Test
    public void scalpQuestionsGiveScalpTypeAndHairHealth() {
        HMScalpQuestionActivity_ screen = open(HMScalpQuestionActivity_.class, new Intent().putExtra("Test", true));
        ViewGroup pager = screen.findViewById(R.id.jkvpMain);
        // One answer about the scalp and one about the hair give the two separate results checked
        // below.
        choose(pager, "易发红发痒");
        choose(pager, "干枯毛躁");
        HMScalpResultActivity_ result = next(screen, HMScalpResultActivity_.class);
        assertEquals("敏感性头皮", text(result, R.id.tvType));
        assertEquals("中度受损发质", text(result, R.id.tvHairType));
        result.findViewById(R.id.tvSaveUser).performClick();
        // Saving joins both results with "、", scalp type first.
        assertEquals("敏感性头皮、中度受损发质", shadowOf(result).getResultIntent().getStringExtra("Result"));
    }

    @Test
    public void styleQuestionsGiveAStyleOnlyOnceEachPageIsAnswered() {
        HMStyleQuestionActivity_ screen = open(HMStyleQuestionActivity_.class, new Intent());
        ViewGroup pager = screen.findViewById(R.id.jkvpMain);
        // Three laid-out children whose bottom is within the pager's height show that every option
        // of the second question fits on the page.
        GridView second = pager.getChildAt(0).findViewById(R.id.jkgGrid2);   // every choice of both questions in view
        assertEquals(3, second.getChildCount());
        assertTrue(second.getBottom() <= pager.getHeight());
        // straight lines (x = +8) and a small build (y = -8): the small, straight style
        answer(pager, "你的脸部轮廓?", 1);
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());   // half a page answered: no next page
        answer(pager, "你的身高?", 0);
        // Seven line questions all take option 2 and seven build questions take option 0, pushing
        // x and y further the same way as the first two answers.
        String[] straight = {"你的眉形?", "你的眼形?", "你的鼻梁?", "你的唇形?", "你的下巴?", "你的肩膀?", "你给人的感觉?"};
        String[] small = {"你的五官大小?", "你的骨架?", "你的眼睛大小?", "你的脸型长度?", "你的声音?", "你的手掌?", "别人觉得你的年龄?"};
        for (String title : straight)
            answer(pager, title, 2);
        for (String title : small)
            answer(pager, title, 0);
        // Even with every line and build question answered, nothing starts until the last liking
        // question is answered.
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
        answer(pager, "你更喜欢哪种感觉?", 0);
        HMStyleResultActivity_ result = next(screen, HMStyleResultActivity_.class);
        // Select 2 is what the result screen shows as 少年型.
        assertEquals(2, result.getIntent().getIntExtra("Select", -1));
        assertEquals("少年型", text(result, R.id.tvFengGe));
    }

    @Test
    public void aCurvedMediumBuildWithACalmLikingIsElegantAfterGoingBackAPage() {
        HMStyleQuestionActivity_ screen = open(HMStyleQuestionActivity_.class, new Intent());
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.jkvpMain);
        // curved lines (x = -8) and a medium build (y = 0)
        answer(pager, "你的脸部轮廓?", 0);
        answer(pager, "你的身高?", 1);
        for (String title : new String[]{"你的眉形?", "你的眼形?", "你的鼻梁?", "你的唇形?", "你的下巴?", "你的肩膀?", "你给人的感觉?"})
            answer(pager, title, 0);
        // answer only searches pages the pager holds as children, so moving the current item
        // brings an earlier page back into reach.
        pager.setCurrentItem(1);   // back to the eyebrows: answering again moves on one page
        answer(pager, "你的眉形?", 0);
        assertEquals(2, pager.getCurrentItem());
        // Jumping ahead brings the pages with the build questions into the pager's children.
        pager.setCurrentItem(4);
        for (String title : new String[]{"你的五官大小?", "你的骨架?", "你的眼睛大小?", "你的脸型长度?", "你的声音?", "你的手掌?", "别人觉得你的年龄?"})
            answer(pager, title, 1);
        answer(pager, "你更喜欢哪种感觉?", 0);   // 沉静端庄
        HMStyleResultActivity_ result = next(screen, HMStyleResultActivity_.class);
        // Select 3 is what the result screen shows as 优雅型.
        assertEquals(3, result.getIntent().getIntExtra("Select", -1));
        assertEquals("优雅型", text(result, R.id.tvFengGe));
    }

    @Test
    public void eachStyleButtonOpensTheStyleItNames() {
        HMStyleSelectActivity_ screen = open(HMStyleSelectActivity_.class, new Intent().putExtra("Test", true));
        ViewGroup pager = screen.findViewById(R.id.jkvpMain);
        int[] buttons = {R.id.tvStyle0, R.id.tvStyle1, R.id.tvStyle2, R.id.tvStyle3, R.id.tvStyle4, R.id.tvStyle5,
                R.id.tvStyle6, R.id.tvStyle7, R.id.tvStyle8, R.id.tvStyle9, R.id.tvStyle10};
        for (int id : buttons) {
            TextView button = null;
            // A button may sit on any page the pager holds, so every child is searched until one
            // has the id.
            for (int i = 0; button == null && i < pager.getChildCount(); i++)
                button = pager.getChildAt(i).findViewById(id);
            button.performClick();
            HMStyleResultActivity_ result = next(screen, HMStyleResultActivity_.class);
            // The result screen must show exactly the name written on the button that was tapped.
            assertEquals(button.getText().toString(), text(result, R.id.tvFengGe));
            screen.Restore();   // back on the screen, as its resume does
        }
    }

    /**
     * setClass fills in the component on the given intent, so any extras put on it reach the
     * screen, and setup takes the activity through to resumed and visible.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Idling first lets a start that the tap posted to the main looper happen;
     * getNextStartedActivity removes that intent, so the next call sees the following start.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the started intent itself, so it gets the extras, such as
        // Select, that the earlier screen put there.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the picture of the option with this text on whichever shown page holds it. */
    static void choose(ViewGroup pager, String option) {
        // Only the first match is tapped; the search goes from the first held page to the last.
        for (int i = 0; i < pager.getChildCount(); i++) {
            AdapterView<?> grid = pager.getChildAt(i).findViewById(R.id.jkgGrid);
            if (grid != null && tap(grid, option))
                return;
        }
        // Fails the test when no page shown holds an option with that exact text.
        throw new AssertionError("no option " + option);
    }

    /** Taps option number index of the style question with this title. */
    static void answer(ViewGroup pager, String title, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page may hold a second question; where it does not, second is null and only the
            // first title is compared.
            TextView first = page.findViewById(R.id.tvQuestion), second = page.findViewById(R.id.tvQuestion2);
            AdapterView<?> grid = title.equals(first.getText().toString()) ? page.findViewById(R.id.jkgGrid)
                    : second != null && title.equals(second.getText().toString()) ? page.findViewById(R.id.jkgGrid2) : null;
            if (grid != null) {
                // The adapter makes a new view for the option rather than using a laid-out child,
                // so an option outside the grid's visible area can still be tapped; the tap only
                // works if that view carries its listener.
                click(grid.getAdapter().getView(index, null, grid));
                return;
            }
        }
        throw new AssertionError("no question " + title);
    }

    /**
     * Builds each option's view in adapter order and taps the first whose text matches, so a
     * duplicate text later in the grid is never reached.
     */
    private static boolean tap(AdapterView<?> grid, String option) {
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            View item = grid.getAdapter().getView(p, null, grid);
            if (hasText(item, option)) {
                click(item);
                return true;
            }
        }
        return false;
    }

    /** The option views (PictureQuestion*ItemView) take the tap on their picture. */
    private static void click(View item) {
        try {
            ((View) item.getClass().getMethod("getImage").invoke(item)).performClick();
        } catch (ReflectiveOperationException e) {
            // A view without a public getImage method fails the test here instead of being skipped
            // silently.
            throw new AssertionError(e);
        }
        // Idling after every tap runs what the tap posted, such as a page turn or an activity
        // start, before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first over the whole view tree; a match must equal a TextView's full text, not just
     * part of it.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView)
            return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }
}
