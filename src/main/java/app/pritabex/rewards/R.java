package app.pritabex.rewards;

/**
 * R 类是一个包含常量的类，这些常量指向项目中的资源，如图片、字符串和布局。
 * 这个类是由 Android Studio 自动生成的，不应该手动修改
 */
public final class R {
    public static final class drawable {
    }

    public static final class mipmap {
    }

    public static final class anim {
    }

    public static final class string {
    }

    public static final class raw {
    }

    /**
     * 存储布局界面中引用的控件id
     */
    public static final class id {
    }

    public static final class font {
    }

    public static final class layout {
    }

    public static final class xml {
    }

    public static final class array {
    }

    public static final class style {
    }

    public static final class color {
    }

    public static final class dimen {
    }

}
