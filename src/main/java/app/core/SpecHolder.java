/*
 * Builds a set of Spec and IntSpec values in three layers: values copied from an optional delegate
 * SourceSpecs, changes a subclass makes in initSpecs, and BaseSpecs defaults for anything still
 * unset. The constructor applies these layers in that order through a SpecHolder.SpecBuilder. It
 * then compares the chosen IntSpec objects by identity with the delegate's to build supportFlags.
 * The two computing overrides read those flags to decide whether a call goes to the delegate or to
 * the BaseSpecs implementation. The other getters are final, and each returns one field whose name
 * differs from the getter's.
 */
package app.core;

public abstract class SpecHolder extends BaseSpecs {
    /**
     * Optional source of copied specs; when null, copying is skipped, supportFlags stays 0, both
     * computing methods use BaseSpecs and getZone returns null.
     */
    public final SourceSpecs delegate;
    public final Object payload;
    /**
     * Spec fields are transient, so Java serialization skips them. Each is set once in the
     * constructor and read through a final getter with a different name, for example sizeSpec
     * through getMinuteOfHour. Any rename must keep the same pairing in copyFrom, in the
     * constructor fallback and in the getter.
     */
    public transient Spec sizeSpec;
    public transient Spec bounceSpec;
    public transient Spec offsetSpec;
    public transient Spec rotationSpec;
    public transient Spec alphaSpec;
    public transient Spec scaleSpec;
    public transient Spec heightSpec;
    public transient Spec widthSpec;
    public transient Spec paddingSpec;
    public transient Spec marginSpec;
    public transient Spec cornerSpec;
    public transient Spec elevationSpec;
    /**
     * IntSpec fields follow the same pairing. sizeIntSpec, yIntSpec, widthIntSpec, xOffsetIntSpec,
     * leftIntSpec, paddingIntSpec, marginIntSpec and rotationIntSpec also decide supportFlags, so
     * changing how they are filled changes which calls reach the delegate.
     */
    public transient IntSpec sizeIntSpec;
    public transient IntSpec yIntSpec;
    public transient IntSpec widthIntSpec;
    public transient IntSpec heightIntSpec;
    public transient IntSpec xOffsetIntSpec;
    public transient IntSpec yOffsetIntSpec;
    public transient IntSpec leftIntSpec;
    public transient IntSpec topIntSpec;
    public transient IntSpec rightIntSpec;
    public transient IntSpec bottomIntSpec;
    public transient IntSpec alphaIntSpec;
    public transient IntSpec scaleIntSpec;
    public transient IntSpec rotationIntSpec;
    public transient IntSpec colorIntSpec;
    public transient IntSpec elevationIntSpec;
    public transient IntSpec pivotIntSpec;
    public transient IntSpec translationIntSpec;
    public transient IntSpec marginIntSpec;
    public transient IntSpec paddingIntSpec;
    public transient IntSpec cornerIntSpec;
    public transient IntSpec radiusIntSpec;
    public transient IntSpec blurIntSpec;
    public transient IntSpec shadowIntSpec;
    /**
     * Bit 1 means leftIntSpec, xOffsetIntSpec, widthIntSpec and sizeIntSpec are the delegate's own
     * objects; bit 2 means the same for yIntSpec; bit 4 means the same for paddingIntSpec,
     * marginIntSpec and rotationIntSpec. The value is 0 when there is no delegate.
     */
    public transient int supportFlags;

    /**
     * The order is copy, initSpecs, fallback, flags. The subclass sees delegate values already in
     * the builder and may replace them, and the flags are computed only after every field holds
     * its final object.
     */
    public SpecHolder(Object payload, SourceSpecs sourceSpecs) {
        this.delegate = sourceSpecs;
        this.payload = payload;
        // A fresh builder starts with every entry null, and null later means use the BaseSpecs
        // default.
        SpecBuilder builder = new SpecBuilder();
        // Without a delegate every entry stays null unless initSpecs sets it.
        if (sourceSpecs != null) {
            builder.copyFrom(sourceSpecs);
        }
        // Called from this constructor, so it runs before the subclass constructor body and cannot
        // rely on fields the subclass assigns there.
        this.initSpecs(builder);
        // The explicit super call reaches the BaseSpecs default; the overridden getter would
        // return this field, which is still null here. Example: if neither the delegate nor
        // initSpecs supplies sizeSpec, it becomes super.getMinuteOfHour().
        this.sizeSpec = builder.sizeSpec == null ? super.getMinuteOfHour() : builder.sizeSpec;
        this.bounceSpec = builder.bounceSpec == null ? super.getCenturyOfEra() : builder.bounceSpec;
        this.offsetSpec = builder.offsetSpec == null ? super.getSecondOfMinute() : builder.offsetSpec;
        this.rotationSpec = builder.rotationSpec == null ? super.getHourOfDay() : builder.rotationSpec;
        this.alphaSpec = builder.alphaSpec == null ? super.getMonthOfYear() : builder.alphaSpec;
        this.scaleSpec = builder.scaleSpec == null ? super.getDayOfWeek() : builder.scaleSpec;
        this.heightSpec = builder.heightSpec == null ? super.getYearOfCentury() : builder.heightSpec;
        this.widthSpec = builder.widthSpec == null ? super.getYearOfEra() : builder.widthSpec;
        this.paddingSpec = builder.paddingSpec == null ? super.getMillisOfSecond() : builder.paddingSpec;
        this.marginSpec = builder.marginSpec == null ? super.getMinuteOfDay() : builder.marginSpec;
        this.cornerSpec = builder.cornerSpec == null ? super.getEra() : builder.cornerSpec;
        this.elevationSpec = builder.elevationSpec == null ? super.getDayOfMonth() : builder.elevationSpec;
        // IntSpec fields use the same rule, each falling back to the BaseSpecs getter paired with
        // it.
        this.sizeIntSpec = builder.sizeIntSpec == null ? super.getTotalWeeks() : builder.sizeIntSpec;
        this.yIntSpec = builder.yIntSpec == null ? super.getTotalDays() : builder.yIntSpec;
        this.widthIntSpec = builder.widthIntSpec == null ? super.getWeeks() : builder.widthIntSpec;
        this.heightIntSpec = builder.heightIntSpec == null ? super.getCenturies() : builder.heightIntSpec;
        this.xOffsetIntSpec = builder.xOffsetIntSpec == null ? super.getTotalMonths() : builder.xOffsetIntSpec;
        this.yOffsetIntSpec = builder.yOffsetIntSpec == null ? super.getTotalYears() : builder.yOffsetIntSpec;
        this.leftIntSpec = builder.leftIntSpec == null ? super.getTotalSeconds() : builder.leftIntSpec;
        this.topIntSpec = builder.topIntSpec == null ? super.getSeconds() : builder.topIntSpec;
        this.rightIntSpec = builder.rightIntSpec == null ? super.getTotalMinutes() : builder.rightIntSpec;
        this.bottomIntSpec = builder.bottomIntSpec == null ? super.getMinutesField() : builder.bottomIntSpec;
        this.alphaIntSpec = builder.alphaIntSpec == null ? super.getYears() : builder.alphaIntSpec;
        this.scaleIntSpec = builder.scaleIntSpec == null ? super.getHalfdayField() : builder.scaleIntSpec;
        this.rotationIntSpec = builder.rotationIntSpec == null ? super.getHours() : builder.rotationIntSpec;
        this.colorIntSpec = builder.colorIntSpec == null ? super.getDaysField() : builder.colorIntSpec;
        this.elevationIntSpec = builder.elevationIntSpec == null ? super.getWeekyears() : builder.elevationIntSpec;
        this.pivotIntSpec = builder.pivotIntSpec == null ? super.getMonths() : builder.pivotIntSpec;
        this.translationIntSpec = builder.translationIntSpec == null ? super.getDays() : builder.translationIntSpec;
        this.marginIntSpec = builder.marginIntSpec == null ? super.getTotalMillis() : builder.marginIntSpec;
        this.paddingIntSpec = builder.paddingIntSpec == null ? super.getHalfdays() : builder.paddingIntSpec;
        this.cornerIntSpec = builder.cornerIntSpec == null ? super.getSecondsField() : builder.cornerIntSpec;
        this.radiusIntSpec = builder.radiusIntSpec == null ? super.getMinutes() : builder.radiusIntSpec;
        this.blurIntSpec = builder.blurIntSpec == null ? super.getMillis() : builder.blurIntSpec;
        this.shadowIntSpec = builder.shadowIntSpec == null ? super.getWeeksField() : builder.shadowIntSpec;
        // Each bit marks a group of specs that is shared unchanged with the delegate.
        int flags = 0;
        // The test is identity (==), not equals, so a replacement that is equal but is a different
        // object clears its bit. Example: if every compared field holds the delegate's object,
        // flags becomes 7; a different object only in yIntSpec gives 5.
        if (sourceSpecs != null) {
            // Bit 1 needs all four identities to hold; bit 2 depends on yIntSpec alone.
            int baseFlags = (this.leftIntSpec == sourceSpecs.getTotalSeconds() && this.xOffsetIntSpec == sourceSpecs.getTotalMonths() && this.widthIntSpec == sourceSpecs.getWeeks() && this.sizeIntSpec == sourceSpecs.getTotalWeeks() ? 1 : 0)
                    | (this.yIntSpec == sourceSpecs.getTotalDays() ? 2 : 0);
            // Assigning 4 before ORing in baseFlags keeps all three bits; doing the OR first would
            // let this assignment wipe bits 1 and 2.
            if (this.paddingIntSpec == sourceSpecs.getHalfdays() && this.marginIntSpec == sourceSpecs.getTotalMillis() && this.rotationIntSpec == sourceSpecs.getHours()) {
                flags = 4;
            }
            flags |= baseFlags;
        }
        this.supportFlags = flags;
    }

    /**
     * Subclass hook that may set or replace any builder entry. Entries it leaves null take the
     * BaseSpecs default, and putting a different object into a compared IntSpec clears the
     * matching supportFlags bit.
     */
    public abstract void initSpecs(SpecBuilder builder);

    /**
     * heightIntSpec is filled from the delegate's getCenturies when usable and takes no part in
     * supportFlags.
     */
    @Override
    public final IntSpec getCenturies() {
        return this.heightIntSpec;
    }

    /**
     * widthIntSpec is one of the four fields behind bit 1.
     */
    @Override
    public final IntSpec getWeeks() {
        return this.widthIntSpec;
    }

    @Override
    public final Spec getCenturyOfEra() {
        return this.bounceSpec;
    }

    @Override
    public final IntSpec getWeekyears() {
        return this.elevationIntSpec;
    }

    @Override
    public final Spec getYearOfCentury() {
        return this.heightSpec;
    }

    @Override
    public final IntSpec getMonths() {
        return this.pivotIntSpec;
    }

    @Override
    public final IntSpec getDays() {
        return this.translationIntSpec;
    }

    @Override
    public final Spec getYearOfEra() {
        return this.widthSpec;
    }

    /**
     * paddingIntSpec is one of the three fields behind bit 4.
     */
    @Override
    public final IntSpec getHalfdays() {
        return this.paddingIntSpec;
    }

    @Override
    public final IntSpec getMinutes() {
        return this.radiusIntSpec;
    }

    @Override
    public final IntSpec getSecondsField() {
        return this.cornerIntSpec;
    }

    @Override
    public final Spec getMinuteOfDay() {
        return this.marginSpec;
    }

    @Override
    public final Spec getEra() {
        return this.cornerSpec;
    }

    @Override
    public final IntSpec getMillis() {
        return this.blurIntSpec;
    }

    @Override
    public final IntSpec getSeconds() {
        return this.topIntSpec;
    }

    @Override
    public final IntSpec getMinutesField() {
        return this.bottomIntSpec;
    }

    /**
     * rotationIntSpec is also behind bit 4.
     */
    @Override
    public final IntSpec getHours() {
        return this.rotationIntSpec;
    }

    @Override
    public final IntSpec getHalfdayField() {
        return this.scaleIntSpec;
    }

    @Override
    public final IntSpec getDaysField() {
        return this.colorIntSpec;
    }

    @Override
    public final Spec getDayOfWeek() {
        return this.scaleSpec;
    }

    @Override
    public final IntSpec getWeeksField() {
        return this.shadowIntSpec;
    }

    @Override
    public final Spec getDayOfMonth() {
        return this.elevationSpec;
    }

    /**
     * Forwards to the delegate only when bits 1 and 4 are both set, that is when supportFlags & 5
     * equals 5; otherwise the BaseSpecs implementation runs. Example: flags 7 or 5 forward, while
     * flags 3 gives 3 & 5 = 1 and falls back.
     */
    @Override
    public long getDaysInYear(int days) {
        long result = this.delegate == null || (this.supportFlags & 5) != 5 ? super.getDaysInYear(days) : this.delegate.getDaysInYear(days);
        return result;
    }

    /**
     * Needs bits 2 and 4 (mask 6). Flags 7 forwards, while flags 5 gives 5 & 6 = 4 and falls back,
     * even though getDaysInYear would forward.
     */
    @Override
    public long getMillisFromFields(int years, int months, int days, int times) {
        long result = this.delegate == null || (this.supportFlags & 6) != 6 ? super.getMillisFromFields(years, months, days, times) : this.delegate.getMillisFromFields(years, months, days, times);
        return result;
    }

    /**
     * There is no BaseSpecs fallback: without a delegate the zone is null, and with one it is
     * whatever the delegate returns, whatever supportFlags holds.
     */
    @Override
    public Metrics getZone() {
        return this.delegate == null ? null : this.delegate.getZone();
    }

    @Override
    public final IntSpec getYears() {
        return this.alphaIntSpec;
    }

    @Override
    public final Spec getMonthOfYear() {
        return this.alphaSpec;
    }

    /**
     * leftIntSpec is behind bit 1.
     */
    @Override
    public final IntSpec getTotalSeconds() {
        return this.leftIntSpec;
    }

    @Override
    public final IntSpec getTotalMinutes() {
        return this.rightIntSpec;
    }

    @Override
    public final Spec getHourOfDay() {
        return this.rotationSpec;
    }

    @Override
    public final Spec getMinuteOfHour() {
        return this.sizeSpec;
    }

    /**
     * yIntSpec alone decides bit 2.
     */
    @Override
    public final IntSpec getTotalDays() {
        return this.yIntSpec;
    }

    /**
     * sizeIntSpec is behind bit 1.
     */
    @Override
    public final IntSpec getTotalWeeks() {
        return this.sizeIntSpec;
    }

    @Override
    public final IntSpec getTotalYears() {
        return this.yOffsetIntSpec;
    }

    /**
     * xOffsetIntSpec is behind bit 1.
     */
    @Override
    public final IntSpec getTotalMonths() {
        return this.xOffsetIntSpec;
    }

    @Override
    public final Spec getSecondOfMinute() {
        return this.offsetSpec;
    }

    /**
     * marginIntSpec is behind bit 4.
     */
    @Override
    public final IntSpec getTotalMillis() {
        return this.marginIntSpec;
    }

    @Override
    public final Spec getMillisOfSecond() {
        return this.paddingSpec;
    }

    /**
     * Mutable holder whose fields share SpecHolder's names. The constructor fills it, passes it to
     * initSpecs and then reads each entry once; null means not chosen.
     */
    public static final class SpecBuilder {
        public IntSpec elevationIntSpec;
        public IntSpec pivotIntSpec;
        public IntSpec translationIntSpec;
        public IntSpec marginIntSpec;
        public IntSpec paddingIntSpec;
        public IntSpec cornerIntSpec;
        public IntSpec radiusIntSpec;
        public IntSpec blurIntSpec;
        public IntSpec shadowIntSpec;
        public Spec sizeSpec;
        public Spec bounceSpec;
        public Spec offsetSpec;
        public Spec rotationSpec;
        public Spec alphaSpec;
        public Spec scaleSpec;
        public Spec heightSpec;
        public Spec widthSpec;
        public Spec paddingSpec;
        public Spec marginSpec;
        public Spec cornerSpec;
        public Spec elevationSpec;
        public IntSpec sizeIntSpec;
        public IntSpec yIntSpec;
        public IntSpec widthIntSpec;
        public IntSpec heightIntSpec;
        public IntSpec xOffsetIntSpec;
        public IntSpec yOffsetIntSpec;
        public IntSpec leftIntSpec;
        public IntSpec topIntSpec;
        public IntSpec rightIntSpec;
        public IntSpec bottomIntSpec;
        public IntSpec alphaIntSpec;
        public IntSpec scaleIntSpec;
        public IntSpec rotationIntSpec;
        public IntSpec colorIntSpec;

        /**
         * Null is unusable; otherwise the IntSpec's own getLenient answer decides whether copyFrom
         * takes it.
         */
        public static boolean hasIntSpec(IntSpec spec) {
            return spec == null ? false : spec.getLenient();
        }

        /**
         * The same test for Spec, using isSpecified.
         */
        public static boolean hasSpec(Spec spec) {
            return spec == null ? false : spec.isSpecified();
        }

        /**
         * Copies each delegate value that passes the check into its paired entry and leaves that
         * entry unchanged otherwise. A rejected value is therefore never copied, although the
         * field may still get a BaseSpecs default or an initSpecs value. Each delegate getter is
         * called once.
         */
        public final void copyFrom(SourceSpecs sourceSpecs) {
            Spec minuteOfHour = sourceSpecs.getMinuteOfHour();
            if (hasSpec(minuteOfHour)) {
                this.sizeSpec = minuteOfHour;
            }
            Spec centuryOfEra = sourceSpecs.getCenturyOfEra();
            if (hasSpec(centuryOfEra)) {
                this.bounceSpec = centuryOfEra;
            }
            Spec secondOfMinute = sourceSpecs.getSecondOfMinute();
            if (hasSpec(secondOfMinute)) {
                this.offsetSpec = secondOfMinute;
            }
            Spec hourOfDay = sourceSpecs.getHourOfDay();
            if (hasSpec(hourOfDay)) {
                this.rotationSpec = hourOfDay;
            }
            Spec monthOfYear = sourceSpecs.getMonthOfYear();
            if (hasSpec(monthOfYear)) {
                this.alphaSpec = monthOfYear;
            }
            Spec dayOfWeek = sourceSpecs.getDayOfWeek();
            if (hasSpec(dayOfWeek)) {
                this.scaleSpec = dayOfWeek;
            }
            Spec yearOfCentury = sourceSpecs.getYearOfCentury();
            if (hasSpec(yearOfCentury)) {
                this.heightSpec = yearOfCentury;
            }
            Spec yearOfEra = sourceSpecs.getYearOfEra();
            if (hasSpec(yearOfEra)) {
                this.widthSpec = yearOfEra;
            }
            Spec millisOfSecond = sourceSpecs.getMillisOfSecond();
            if (hasSpec(millisOfSecond)) {
                this.paddingSpec = millisOfSecond;
            }
            Spec minuteOfDay = sourceSpecs.getMinuteOfDay();
            if (hasSpec(minuteOfDay)) {
                this.marginSpec = minuteOfDay;
            }
            Spec era = sourceSpecs.getEra();
            if (hasSpec(era)) {
                this.cornerSpec = era;
            }
            Spec dayOfMonth = sourceSpecs.getDayOfMonth();
            if (hasSpec(dayOfMonth)) {
                this.elevationSpec = dayOfMonth;
            }
            // IntSpec entries use hasIntSpec, so a non-null value whose getLenient is false is
            // skipped.
            IntSpec totalWeeks = sourceSpecs.getTotalWeeks();
            if (hasIntSpec(totalWeeks)) {
                this.sizeIntSpec = totalWeeks;
            }
            IntSpec totalDays = sourceSpecs.getTotalDays();
            if (hasIntSpec(totalDays)) {
                this.yIntSpec = totalDays;
            }
            IntSpec weeks = sourceSpecs.getWeeks();
            if (hasIntSpec(weeks)) {
                this.widthIntSpec = weeks;
            }
            IntSpec centuries = sourceSpecs.getCenturies();
            if (hasIntSpec(centuries)) {
                this.heightIntSpec = centuries;
            }
            IntSpec totalMonths = sourceSpecs.getTotalMonths();
            if (hasIntSpec(totalMonths)) {
                this.xOffsetIntSpec = totalMonths;
            }
            IntSpec totalYears = sourceSpecs.getTotalYears();
            if (hasIntSpec(totalYears)) {
                this.yOffsetIntSpec = totalYears;
            }
            IntSpec totalSeconds = sourceSpecs.getTotalSeconds();
            if (hasIntSpec(totalSeconds)) {
                this.leftIntSpec = totalSeconds;
            }
            IntSpec seconds = sourceSpecs.getSeconds();
            if (hasIntSpec(seconds)) {
                this.topIntSpec = seconds;
            }
            IntSpec totalMinutes = sourceSpecs.getTotalMinutes();
            if (hasIntSpec(totalMinutes)) {
                this.rightIntSpec = totalMinutes;
            }
            IntSpec minutesField = sourceSpecs.getMinutesField();
            if (hasIntSpec(minutesField)) {
                this.bottomIntSpec = minutesField;
            }
            IntSpec years = sourceSpecs.getYears();
            if (hasIntSpec(years)) {
                this.alphaIntSpec = years;
            }
            IntSpec halfdayField = sourceSpecs.getHalfdayField();
            if (hasIntSpec(halfdayField)) {
                this.scaleIntSpec = halfdayField;
            }
            IntSpec hours = sourceSpecs.getHours();
            if (hasIntSpec(hours)) {
                this.rotationIntSpec = hours;
            }
            IntSpec daysField = sourceSpecs.getDaysField();
            if (hasIntSpec(daysField)) {
                this.colorIntSpec = daysField;
            }
            IntSpec weekyears = sourceSpecs.getWeekyears();
            if (hasIntSpec(weekyears)) {
                this.elevationIntSpec = weekyears;
            }
            IntSpec months = sourceSpecs.getMonths();
            if (hasIntSpec(months)) {
                this.pivotIntSpec = months;
            }
            IntSpec days = sourceSpecs.getDays();
            if (hasIntSpec(days)) {
                this.translationIntSpec = days;
            }
            IntSpec totalMillis = sourceSpecs.getTotalMillis();
            if (hasIntSpec(totalMillis)) {
                this.marginIntSpec = totalMillis;
            }
            IntSpec halfdays = sourceSpecs.getHalfdays();
            if (hasIntSpec(halfdays)) {
                this.paddingIntSpec = halfdays;
            }
            IntSpec secondsField = sourceSpecs.getSecondsField();
            if (hasIntSpec(secondsField)) {
                this.cornerIntSpec = secondsField;
            }
            IntSpec minutes = sourceSpecs.getMinutes();
            if (hasIntSpec(minutes)) {
                this.radiusIntSpec = minutes;
            }
            IntSpec millis = sourceSpecs.getMillis();
            if (hasIntSpec(millis)) {
                this.blurIntSpec = millis;
            }
            IntSpec weeksField = sourceSpecs.getWeeksField();
            if (hasIntSpec(weeksField)) {
                this.shadowIntSpec = weeksField;
            }
        }
    }

}
