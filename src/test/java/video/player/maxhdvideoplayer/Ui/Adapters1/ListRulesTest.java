/*
 * Checks the ordering comparators and the size and duration text of the video list against a small
 * set of hand-built videos. Each comparator sorts a fresh copy of the same three videos, and the
 * test compares the resulting title order. Size text needs an adapter bound to a Robolectric
 * activity. Duration text is read from a static method.
 */
package video.player.maxhdvideoplayer.Ui.Adapters1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import video.player.maxhdvideoplayer.Extra1.Function1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.Services1.NewGetFilesService1;
import video.player.maxhdvideoplayer.Services1.TestMedia;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /**
     * Builds a video with every sort key set directly. bucket_name is set to the title too, so an
     * order by either field gives the same sequence.
     */
    private static Video_Data1 video(String title, String size, int duration, String mime, long date, int width, int height, String path) {
        Video_Data1 video = new Video_Data1();
        video.title = title;
        video.bucket_name = title;
        video.size = size;
        video.duration = duration;
        video.mime_type = mime;
        video.date1 = date;
        video.width = width;
        video.height = height;
        video.path = path;
        return video;
    }

    /**
     * Sorts a copy so the shared fixture keeps its order from one assertion to the next, then
     * reduces the result to titles.
     */
    private static List<String> sorted(List<Video_Data1> videos, Comparator<Video_Data1> order) {
        List<Video_Data1> copy = new ArrayList<>(videos);
        Collections.sort(copy, order);
        return TestMedia.titles(copy);
    }

    @Test
    public void videoComparatorsOrderByTheirKeys() {
        // The keys disagree on purpose, so each comparator's expected order can be told apart from
        // the others.
        List<Video_Data1> videos = Arrays.asList(
                video("b", "3000000000", 500, "video/mp4", 20, 1280, 720, "/m/z.mp4"),
                video("C", "10", 9000, "video/avi", 30, 1920, 1080, "/a/y.mp4"),
                video("a", "200", 100, "video/MKV", 10, 640, 480, "/m/x.mp4"));
        // Title order is a, b, C, so case is ignored; a plain string compare would put C first.
        assertEquals(Arrays.asList("a", "b", "C"), sorted(videos, NewGetFilesService1.stringTitle));
        assertEquals(Arrays.asList("a", "b", "C"), sorted(videos, Function1.StringAscComparator));
        assertEquals(Arrays.asList("C", "b", "a"), sorted(videos, NewGetFilesService1.stringDuration));
        // Size order is b, a, C for "3000000000", "200" and "10". That is descending by number,
        // with the largest value beyond the int range, not descending as text.
        assertEquals(Arrays.asList("b", "a", "C"), sorted(videos, NewGetFilesService1.stringSize));
        assertEquals(Arrays.asList("C", "b", "a"), sorted(videos, NewGetFilesService1.stringdate));
        assertEquals(Arrays.asList("C", "b", "a"), sorted(videos, NewGetFilesService1.stringresolution));
        // The types mp4, MKV and avi come out b, a, C, which is descending with case ignored.
        assertEquals(Arrays.asList("b", "a", "C"), sorted(videos, NewGetFilesService1.stringType));
        // The paths /a/y, /m/x and /m/z come out C, a, b, which is ascending by path.
        assertEquals(Arrays.asList("C", "a", "b"), sorted(videos, NewGetFilesService1.stringLocation));
    }

    @Test
    public void sizesStepUpOnlyPastAWholeUnit() {
        // The adapter gets a real activity and an empty list, since only its size formatting is
        // exercised.
        FilesGridAdapter1 adapter = new FilesGridAdapter1(null, Robolectric.setupActivity(android.app.Activity.class), new ArrayList<Video_Data1>(), 0);
        // Exactly 1024 stays in bytes; 1536 is 1.5 × 1024, so it shows as 1.5 KB.
        assertEquals("1024.0 B", adapter.humanReadableByteCount(1024));
        assertEquals("1.5 KB", adapter.humanReadableByteCount(1536));
        assertEquals("2.0 MB", adapter.humanReadableByteCount(2 * 1024 * 1024 + 1));
        // 3221225472 is 3 × 1024³, so it shows as 3.0 GB.
        assertEquals("3.0 GB", adapter.humanReadableByteCount(3221225472L));
        assertEquals("2.0 TB", adapter.humanReadableByteCount(2L * 1024 * 1024 * 1024 * 1024 + 1));
    }

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() {
        // 999 ms is under a second and shows as 00:00. 83000 ms is 83 s, which is 1 min 23 s.
        assertEquals("00:00", FilesGridAdapter1.getDuration(999));
        assertEquals("01:23", FilesGridAdapter1.getDuration(83000));
        assertEquals("59:59", FilesGridAdapter1.getDuration(3599000));
        // 3723000 ms is 3723 s, or 1 h 2 min 3 s. The hour part is not zero-padded.
        assertEquals("1:02:03", FilesGridAdapter1.getDuration(3723000));
    }
}
