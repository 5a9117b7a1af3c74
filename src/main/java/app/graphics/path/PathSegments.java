/*
 * Shared terminal path segments: Done and Close each carry an empty point array and a zero float,
 * so one instance of each can be reused everywhere.
 */
package app.graphics.path;

import android.graphics.PointF;

public abstract class PathSegments {

        public static final PathSegment DONE_SEGMENT =
                new PathSegment(PathVerb.Done, new PointF[0], 0f);

        public static final PathSegment CLOSE_SEGMENT =
                new PathSegment(PathVerb.Close, new PointF[0], 0f);
}
