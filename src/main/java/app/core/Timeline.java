/*
 * Keeps the last 20 timed position samples in a ring buffer and estimates speed from the recent
 * ones. addSample moves head first and then stores, so head always points at the newest sample.
 * estimateSpeed walks backwards from head, fits curves to the accepted samples and returns the
 * speed as two packed floats.
 */
package app.core;

import java.util.ArrayList;

public final class Timeline {
  public final TimelinePoint[] samples;
  public int head;
  public long startTime;

  public Timeline() {
    // The ring holds 20 slots; a null slot marks one never written.
    samples = new TimelinePoint[20];
    head = 0;
    startTime = Color2.UNSPECIFIED;
  }

  public final long estimateSpeed() {
    ArrayList<Float> xs = new ArrayList<>();
    ArrayList<Float> ys = new ArrayList<>();
    ArrayList<Float> ts = new ArrayList<>();
    int rpos = head;
    TimelinePoint first = samples[rpos];
    VelocityEstimate velocity;
    if (first != null) {
      TimelinePoint lastSample = first;
      TimelinePoint prevSample = lastSample;
      TimelinePoint sample;
      int count = 0;
      // Walk back through the ring buffer while samples stay within 100 ms overall and 40 ms apart.
      while ((sample = samples[rpos]) != null) {
        float totalTime = (float)(lastSample.timestamp - sample.timestamp);
        float frameTime = (float)Math.abs(sample.timestamp - prevSample.timestamp);
        if (totalTime <= 100.0f && frameTime <= 40.0f) {
          long pos = sample.value;
          xs.add(Color2.unpackX(pos));
          ys.add(Color2.unpackY(pos));
          // Times are stored as negative ages, so the newest sample sits at 0 and the fitted slope
          // is the speed at that moment.
          ts.add(-totalTime);
          rpos = rpos != 0 ? rpos - 1 : 20 - 1;
          ++count;
          prevSample = sample;
          // The cap of 20 stops the walk before it wraps back to head.
          if (count >= 20) {
            break;
          }
        }
        else {
          break;
        }
      }
      // Fewer than 3 accepted samples produce no fit. For example, samples at 100, 90 and 40 ms
      // stop at 40, since its 50 ms gap exceeds 40, leaving 2.
      if (count < 3) {
        velocity = new VelocityEstimate(Color2.UNSPECIFIED, 1.0f, lastSample.timestamp - prevSample.timestamp, Color2.subtract(lastSample.value, prevSample.value));
      }
      else {
        try {
          PolynomialFit xFit = CommonUtils.fitCurve(ts, xs);
          PolynomialFit yFit = CommonUtils.fitCurve(ts, ys);
          // The fit's coefficient 1 is the slope; multiplying by 1000 turns a per-millisecond
          // slope into per-second.
          float velX = xFit.coefficients.get(1) * 1000;
          float velY = yFit.coefficients.get(1) * 1000;
          velocity = new VelocityEstimate(ArrayUtils.packOffset(velX, velY), xFit.confidence * yFit.confidence, lastSample.timestamp - prevSample.timestamp, Color2.subtract(lastSample.value, prevSample.value));
        }
        catch (IllegalArgumentException e) {
          // A failed fit yields zero velocity instead of propagating the exception.
          velocity = VelocityEstimate.ZERO;
        }
      }
    }
    else {
      velocity = VelocityEstimate.ZERO;
    }
    long pixelsPerSecond = velocity.pixelsPerSecond;
    return VelocityMath.packFloats(Color2.unpackX(pixelsPerSecond), Color2.unpackY(pixelsPerSecond));
  }

  public final void addSample(long timestamp, long value) {
    // Modulo 20 wraps head, overwriting the oldest slot once the ring is full.
    head = (head + 1) % 20;
    samples[head] = new TimelinePoint(value, timestamp);
  }
}
