package app.pritabex.rewards.Model;

/**
 * Item type of EverydayRewardResponseModelClass.data; nothing reads its fields.
 */
public class EverydayRewardDataItemModelClass {
}
