package app.pritabex.rewards.Model;

import java.io.Serializable;

/**
 * Item type of EarningCoinHistoryModelclass.luckyNumberMyHistoryList; nothing reads its fields.
 */
public class LuckyNumberGameHistoryItemModelClass implements Serializable {
}
