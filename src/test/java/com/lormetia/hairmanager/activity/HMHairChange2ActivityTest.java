package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.AdapterView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.bean.HMHairdesignModel;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairDataDao;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.control.HMTouchImageView;
import com.lormetia.hairmanager.manager.HairModelCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** G8: a built-in model tries the shipped hairs by category, and the download cell opens G9 for that type; saved and shared as shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the sandbox that loads libHairManager (HMTouchImageView) is the native-graphics one
public class HMHairChange2ActivityTest {

    @Test
    public void triesAShortHairOnAModelAndAsksForMoreShortHairs() throws Exception {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // DyeColorDatabase.databaseDir is fixed when the class loads (in the first test's folder): start from the shipped database there
        JKFile.WriteFile(DyeColorDatabase.databaseDir + "mydata.db", JKFile.ReadAssets("Database/mydata.db"));
        if (!ImageLoader.getInstance().isInited())   // the app does not set it up anywhere yet
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMHairChange2Activity_.class).putExtra("SelectMode", 0);
        ActivityController<HMHairChange2Activity_> controller = Robolectric.buildActivity(HMHairChange2Activity_.class, intent).setup();
        HMHairChange2Activity_ screen = controller.get();
        HMTouchImageView hairImage = screen.findViewById(R.id.imgHair);
        assertNotNull(hairImage.getHairBitmap());   // the newest shipped hair is put on at once

        AdapterView<?> list = screen.findViewById(R.id.jkhlvList);
        assertEquals(8, list.getAdapter().getCount());   // the eight categories
        list.performItemClick(null, 0, 0);                  // 短发: back, download and the short hairs
        assertTrue(list.getAdapter().getCount() >= 4);
        list.performItemClick(null, 2, 2);
        assertTrue(screen.selectedHair.getKeyword().contains("短发"));
        assertEquals(list.getAdapter().getItem(2), screen.selectedHair.getHairurl().replace("thumbxml.xml", "hair.jpg"));
        // the hair picture's eyes (as table Hair has them for that picture) on the model's eyes
        String picture = screen.selectedHair.getHairurl().replace("thumbxml.xml", "pro.png");
        HMHairData hair = new HMHairDaoMaster(new DyeColorDatabase(screen, null).getReadableDatabase()).newSession().getHairDataDao()
                .queryBuilder().where(HMHairDataDao.Properties.hair.eq(picture)).unique();
        HMHairdesignModel model = HairModelCache.getInstance().getModels().get(0);
        float[] eyes = {hair.getDisleft(), hair.getDistop(), hair.getDisleft() + hair.getDis2eyes(), hair.getDistop()};
        float[] modelEyes = {model.disleft, model.distop, model.disleft + model.dis2eyes, model.distop};
        hairImage.getImageMatrix().mapPoints(eyes);
        hairImage.getModelMatrix().mapPoints(modelEyes);
        assertArrayEquals(modelEyes, eyes, 1);

        // the view draws the photo and the hair where it assumes the room above the bar: they show, and are what is shared
        assertTrue(hairImage.getHairRect().bottom < hairImage.getHeight());
        screen.findViewById(R.id.tvSaveShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // QQ、微信分享
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(HMShareDialog_.class.getName(), share.getComponent().getClassName());
        Bitmap shared = BitmapFactory.decodeFile(share.getStringExtra("Path"));
        assertEquals(hairImage.getHeight(), shared.getHeight());
        assertTrue(shared.getPixel(hairImage.getHairRect().centerX(), hairImage.getHairRect().centerY())
                != shared.getPixel(1, shared.getHeight() - 2));   // the hair, not the bare margin around the picture
        controller.pause().resume();   // back from the share screen
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(R.id.tvSaveShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 保存到手机
        Screens.pump(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已成功保存至:"));

        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HMDownloadHairActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("短发", started.getStringExtra("Type"));

        // turned: the rebuilt screen shows the eight categories again and puts on the hair chosen there
        controller.recreate();
        HMHairChange2Activity_ turned = controller.get();
        AdapterView<?> turnedList = turned.findViewById(R.id.jkhlvList);
        assertEquals(8, turnedList.getAdapter().getCount());
        turnedList.performItemClick(null, 0, 0);
        turnedList.performItemClick(null, 2, 2);
        assertTrue(turned.selectedHair.getKeyword().contains("短发"));
        assertNotNull(((HMTouchImageView) turned.findViewById(R.id.imgHair)).getHairBitmap());
    }
}
