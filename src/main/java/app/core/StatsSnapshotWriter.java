/*
 * One class serves two uses, chosen by the constructor and recorded in mode. The nb4 constructors
 * (mode 0) keep a name, two classes, a flag and a fallback class, which toString prints. The pi9
 * constructor (mode 1) keeps the inputs for e_4, which builds a ts7 snapshot from device settings
 * and counters read under locks, then writes it through d9 with the given database.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import java.io.Serializable;
import java.util.ArrayList;

public final class StatsSnapshotWriter implements a3a {
    public final Object source;
    public final Serializable scope;
    public final Serializable target;
    public final boolean flag;
    public final Object extra;
    /**
     * toString chooses its format from mode. e_4 works only on mode 1 instances, because it casts
     * the fields to the pi9 constructor's types.
     */
    public int mode;

    public StatsSnapshotWriter(nb4 nb4Var, Class cls, Class cls2, Class cls3) {
        this(nb4Var, cls, cls2, false, cls3);
    }

    public StatsSnapshotWriter(pi9 pi9Var, boolean z, ArrayList arrayList, ps7 ps7Var, at7 at7Var) {
        this.mode = 1;
        this.source = pi9Var;
        this.flag = z;
        this.target = arrayList;
        this.extra = ps7Var;
        this.scope = at7Var;
    }
    
    public StatsSnapshotWriter(nb4 nb4Var, Class cls, Class cls2, boolean z, Class cls3) {
        this.mode = 0;
        Class cls4 = cls3;
        this.source = nb4Var;
        this.scope = cls;
        this.target = cls2;
        this.flag = z;
        // A null cls3 is replaced by k05.class, so extra is never null in mode 0.
        this.extra = cls4 == null ? k05.class : cls4;
    }

    @Override
    public final Object e_4(Object databaseObj) {
        pi9 source = (pi9) this.source;
        boolean callDirection = this.flag;
        ArrayList strengths = (ArrayList) this.target;
        ps7 location = (ps7) this.extra;
        at7 config = (at7) this.scope;
        SQLiteDatabase db = (SQLiteDatabase) databaseObj;
        
        if (!((gha)source.E.D).A()) {
            qi9 component = source.E;
            iua stateBuilder = ts7.D();
            
            // Every setter below is preceded by this same guard: when F is set, l() is called and
            // F is cleared before anything is written into E. Any setter added here needs the same
            // guard.
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.L((ts7)stateBuilder.E, strengths);
            
            // Airplane mode on (any nonzero value) gives 2; off or unset gives 1, because getInt
            // defaults to 0.
            int sourceType = (Settings.Global.getInt(component.F.getContentResolver(), "airplane_mode_on", 0) != 0) ? 2 : 1;
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.v((ts7)stateBuilder.E, sourceType);
            
            plb container = plb.A;
            int mediaType = container.e.c(component.F, component.H);
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.w((ts7)stateBuilder.E, mediaType);
            
            long lastActive;
            li9 settingsModel = component.I;
            // Each counter is read under the lock the model keeps for it: h for c, and g for b.
            // For e and a, the model's own monitor is taken first and then j or f, and each nested
            // read here keeps that order.
            synchronized (settingsModel.h) {
                lastActive = settingsModel.c;
            }
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.J((ts7)stateBuilder.E, lastActive);
            
            long counterValue;
            li9 model2 = component.I;
            synchronized (model2) {
                synchronized (model2.j) {
                    counterValue = model2.e;
                }
            }
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.K((ts7)stateBuilder.E, counterValue);
            
            int statusValue;
            li9 model3 = component.I;
            synchronized (model3.g) {
                statusValue = model3.b;
            }
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.N((ts7)stateBuilder.E, statusValue);
            
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.O((ts7)stateBuilder.E, config);
            
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.M((ts7)stateBuilder.E, location);
            
            int state = component.J;
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.x((ts7)stateBuilder.E, state);
            
            // A true flag gives 2 and false gives 1.
            int type = callDirection ? 2 : 1;
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.V((ts7)stateBuilder.E, type);
            
            long recordedAt;
            li9 model4 = component.I;
            synchronized (model4) {
                synchronized (model4.f) {
                    recordedAt = model4.a;
                }
            }
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.P((ts7)stateBuilder.E, recordedAt);
            
            container.j.getClass();
            long currentTime = System.currentTimeMillis();
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.I((ts7)stateBuilder.E, currentTime);
            
            // Wi-Fi on gives 2 and off or unset gives 1, the same mapping used for the airplane
            // value.
            int userId = (Settings.Global.getInt(component.F.getContentResolver(), "wifi_on", 0) != 0) ? 2 : 1;
            if (stateBuilder.F) { 
                stateBuilder.l(); 
                stateBuilder.F = false; 
            }
            ts7.W((ts7)stateBuilder.E, userId);
            
            // dataBytes is taken only after every setter has run, and it is the value passed to
            // d9.U below.
            byte[] dataBytes = ((ts7)stateBuilder.j()).b();
            
            d9.Y(db, callDirection, true);
            
            long signalTime;
            li9 model5 = source.E.I;
            // Reads a a second time under the same locks instead of reusing recordedAt, so the
            // value written here can differ from the snapshot's if a changes in between.
            synchronized (model5) {
                synchronized (model5.f) {
                    signalTime = model5.a;
                }
            }
            
            d9.U(db, signalTime, dataBytes);
        }
        return null;
    }
    
    @Override
    public final String toString() {
        // Any nonzero mode falls back to Object's default text. Mode 0 prints the name, both class
        // names (or "null" for each) and the flag.
        if (this.mode != 0) {
            return super.toString();
        }
        StringBuilder sb = StringBuilderFactory.b("ObjectIdInfo: propName=");
        sb.append(((nb4)this.source));
        sb.append(", scope=");
        
        boolean scopeMissing = this.scope == null;
        sb.append(scopeMissing ? "null" : ((Class)this.scope).getName());
        
        sb.append(", generatorType=");
        
        boolean generatorMissing = this.target == null;
        sb.append(generatorMissing ? "null" : ((Class)this.target).getName());
        
        sb.append(", alwaysAsId=");
        sb.append(this.flag);
        
        return sb.toString();
    }
}
