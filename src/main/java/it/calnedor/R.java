package it.calnedor;

public final class R {
    public static final class anim {
        public static final int slide_in_right=0x7f040000;
        public static final int slide_out_left=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bkg=0x7f020000;
        public static final int gmas=0x7f020001;
        public static final int i01=0x7f020002;
        public static final int i02=0x7f020003;
        public static final int i03=0x7f020004;
        public static final int i04=0x7f020005;
        public static final int i05=0x7f020006;
        public static final int i06=0x7f020007;
        public static final int i07=0x7f020008;
        public static final int i08=0x7f020009;
        public static final int i09=0x7f02000a;
        public static final int i10=0x7f02000b;
        public static final int i11=0x7f02000c;
        public static final int i12=0x7f02000d;
        public static final int i13=0x7f02000e;
        public static final int i14=0x7f02000f;
        public static final int i15=0x7f020010;
        public static final int i16=0x7f020011;
        public static final int i17=0x7f020012;
        public static final int i18=0x7f020013;
        public static final int i19=0x7f020014;
        public static final int i20=0x7f020015;
        public static final int i21=0x7f020016;
        public static final int i22=0x7f020017;
        public static final int i23=0x7f020018;
        public static final int i24=0x7f020019;
        public static final int i25=0x7f02001a;
        public static final int i26=0x7f02001b;
        public static final int i27=0x7f02001c;
        public static final int i28=0x7f02001d;
        public static final int i29=0x7f02001e;
        public static final int i30=0x7f02001f;
        public static final int i31=0x7f020020;
        public static final int i32=0x7f020021;
        public static final int i33=0x7f020022;
        public static final int i34=0x7f020023;
        public static final int i35=0x7f020024;
        public static final int i36=0x7f020025;
        public static final int i37=0x7f020026;
        public static final int i38=0x7f020027;
        public static final int i39=0x7f020028;
        public static final int i40=0x7f020029;
        public static final int i41=0x7f02002a;
        public static final int i42=0x7f02002b;
        public static final int i43=0x7f02002c;
        public static final int icon=0x7f02002d;
        public static final int now=0x7f02002e;
        public static final int now_press=0x7f02002f;
        public static final int now_selector=0x7f020030;
        public static final int raffica=0x7f020031;
        public static final int raffica_press=0x7f020032;
        public static final int raffica_selector=0x7f020033;
        public static final int shake=0x7f020034;
    }
    public static final class id {
        public static final int label=0x7f060000;
        public static final int saint_flipper=0x7f060001;
        public static final int raffica=0x7f060003;
        public static final int logo=0x7f060002;
        public static final int now=0x7f060004;
    }
    public static final class layout {
        public static final int saint_layout=0x7f030000;
        public static final int start_layout=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
