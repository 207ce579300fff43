/*
 * Holds one animation keyframe: a start and end value, the frame span they cover and the
 * interpolators that shape the change between them. getStartProgress and getEndProgress turn that
 * span into fractions of the owning composition's frame range. Each computes its fraction on first
 * use and caches it in startProgress or endProgress, and getEndProgress builds on
 * getStartProgress. Without a composition the keyframe covers the whole range, 0 to 1. isStatic
 * reports whether no interpolator of any kind was given.
 */
package keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.Composition;

public class Keyframe {
   public final Composition composition;
   public final Object startValue;
   /**
    * Not final, unlike startValue, so it can be replaced after construction; the one-value
    * constructor sets it to the same object as startValue.
    */
   public Object endValue;
   public final Interpolator interpolator;
   public final Interpolator inInterpolator;
   public final Interpolator outInterpolator;
   public final float startFrame;
   /**
    * Null means the keyframe runs to the end of the composition, and getEndProgress then returns
    * 1. getEndProgress reads this only once and caches the result, so a change made after that
    * first call is not seen.
    */
   public Float endFrame;
   public float startValueFloat;
   public float endValueFloat;
   public int startValueInt;
   public int endValueInt;
   public PointF startPoint;
   public PointF endPoint;
   // Float.MIN_VALUE marks a progress value that has not been computed yet
   public float startProgress;
   public float endProgress;

   public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
      this.startValueFloat = -3.9876458E06F;
      this.endValueFloat = -3.9876458E06F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.inInterpolator = null;
      this.outInterpolator = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Sets separate in and out interpolators with no single interpolator, and leaves endFrame null.
    */
   public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator inInterpolator, Interpolator outInterpolator, float startFrame) {
      this.startValueFloat = -3.9876458E06F;
      this.endValueFloat = -3.9876458E06F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.inInterpolator = inInterpolator;
      this.outInterpolator = outInterpolator;
      this.startFrame = startFrame;
      this.endFrame = null;
   }

   public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator inInterpolator, Interpolator outInterpolator, float startFrame, Float endFrame) {
      this.startValueFloat = -3.9876458E06F;
      this.endValueFloat = -3.9876458E06F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.inInterpolator = inInterpolator;
      this.outInterpolator = outInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Holds one value for the whole span: start and end are the same object. With no composition,
    * progress runs from 0 to 1, and with no interpolator isStatic is true.
    */
   public Keyframe(Object value) {
      this.startValueFloat = -3.9876458E06F;
      this.endValueFloat = -3.9876458E06F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.interpolator = null;
      this.inInterpolator = null;
      this.outInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * Pairs two values with no composition or interpolator, so the progress span is 0 to 1 and
    * isStatic is true.
    */
   public Keyframe(values.KeyframeValue startValue, values.KeyframeValue endValue) {
      this.startValueFloat = -3.9876458E06F;
      this.endValueFloat = -3.9876458E06F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = null;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.inInterpolator = null;
      this.outInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * Gives the fraction of the composition's frame range at which this keyframe starts, computed
    * on first call and cached. Example: composition frames 0 to 60 and startFrame 15 give (15 - 0)
    * / (60 - 0) = 0.25.
    */
   public final float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            float startFrame = this.composition.startFrame;
            this.startProgress = (this.startFrame - startFrame) / (this.composition.endFrame - startFrame);
         }

         return this.startProgress;
      }
   }

   public final float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               float startProgress = this.getStartProgress();
               // Adds the keyframe's length, as a fraction of the range, to the start. Example:
               // frames 0 to 60, start 15 and end 30 give 15 / 60 + 0.25 = 0.5.
               this.endProgress = (this.endFrame - this.startFrame) / (this.composition.endFrame - this.composition.startFrame) + startProgress;
            }
         }

         return this.endProgress;
      }
   }

   /**
    * True only when none of the three interpolators was supplied.
    */
   public final boolean isStatic() {
      return this.interpolator == null && this.inInterpolator == null && this.outInterpolator == null;
   }

   @Override
   public final String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + "}";
   }
}
