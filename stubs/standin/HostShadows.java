package standin;

import android.media.audiofx.Visualizer;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * STAND-IN HOST PARTS, not product code: where Robolectric, the host here, behaves unlike any
 * device, these shadows (registered in robolectric.properties) make it behave as one.
 */
public final class HostShadows {

	/**
	 * Robolectric's own ShadowTabHost only records tab specs and adds no tab views; this one
	 * implements nothing, so the real TabHost code runs.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** The same for the tab specs of that shadow. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** A device's visualizer reports its capture sizes and rate; Robolectric's gives none. */
	@Implements(Visualizer.class)
	public static class DeviceVisualizer extends ShadowVisualizer {
		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[] { 128, 1024 };
		}

		@Implementation
		protected static int getMaxCaptureRate() {
			return 20000;
		}
	}
}
