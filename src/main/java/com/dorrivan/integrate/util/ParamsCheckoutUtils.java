/*
 * Checks payment and game-data parameter objects before they are submitted, testing fields in a
 * fixed order and stopping at the first empty one. Each failure shows a short toast naming that
 * field on the activity's UI thread and makes the method return false. It returns true only when
 * every check passes. A field counts as empty when TextUtils.isEmpty says so, so whitespace-only
 * values pass.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public class ParamsCheckoutUtils {
	/**
	 * 支付验证
	 */
	public static boolean checkoutPay(final Activity context,PayParams params) {
		// The order of the branches decides which message the caller sees: if both orderId and
		// money are empty, only the order-number toast appears.
		boolean canSubmit = false;
		if (params == null) {
			showToast(context, "dyb_pay error: 支付参数错误！");
		} else if (check(params.getOrderId())) {
			showToast(context, "dyb_pay error: 订单号不能为空！");
		} else if (check(params.getProductId())) {
			showToast(context, "dyb_pay error: 商品ID不能为空！");
		} else if (check(params.getProductName())) {
			showToast(context, "dyb_pay error: 商品名称不能为空！");
		} else if (check(params.getProductDesc())) {
			showToast(context, "dyb_pay error: 商品描述不能为空！");
		} else if (check(params.getMoney())) {
			showToast(context, "dyb_pay error: 订单金额不能为空！");
		} else if (check(params.getServerId())) {
			showToast(context, "dyb_pay error: 服务器ID不能为空！");
		} else if (check(params.getServerName())) {
			showToast(context, "dyb_pay error: 服务器名称不能为空！");
		} else if (check(params.getRoleId())) {
			showToast(context, "dyb_pay error: 角色ID不能为空！");
		} else if (check(params.getRoleName())) {
			showToast(context, "dyb_pay error: 角色名不能为空！");
		} else if (check(params.getRoleLevel())) {
			showToast(context, "dyb_pay error: 角色等级不能为空！");
		} else if (check(params.getRoleVIPLevel())) {
			showToast(context, "dyb_pay error: 角色VIP等级不能为空！");
		} else if (check(params.getRoleParty())) {
			showToast(context, "dyb_pay error: 角色阵营不能为空！");
		} else if (check(params.getRoleBalance())) {
			showToast(context, "dyb_pay error: 角色游戏币余额不能为空！");
		} else {
			canSubmit = true;
		}
		return canSubmit;
	}

	/**
	 * 上传游戏数据验证
	 * 
	 * @param params
	 *            :提交类型须为1至4
	 */
	public static boolean checkoutSetData(final Activity context, SubmitExtraDataParams params) {
		boolean canSubmit = false;
		if (params == null) {
			showToast(context, "dyb_setData error: 提交信息参数错误！");
		} else if (params.getSubmitType() != ConstantUtil.ENTER_GAME
				&& params.getSubmitType() != ConstantUtil.CREATE_ROLE
				&& params.getSubmitType() != ConstantUtil.LEVEL_UP
				&& params.getSubmitType() != ConstantUtil.EXIT) {
			// Reached for any submit type other than the four ConstantUtil constants 1 to 4, for
			// example 0 or 5, before any field is checked.
			showToast(context, "dyb_setData error: 上传数据类型错误，请查看文档！");
		} else if (check(params.getServerId())) {
			showToast(context, "dyb_setData error: 服务器ID不能为空！");
		} else if (check(params.getServerName())) {
			showToast(context, "dyb_setData error: 服务器名称不能为空！");
		} else if (check(params.getRoleId())) {
			showToast(context, "dyb_setData error: 角色ID不能为空！");
		} else if (check(params.getRoleName())) {
			showToast(context, "dyb_setData error: 角色名不能为空！");
		} else if (check(params.getRoleLevel())) {
			showToast(context, "dyb_setData error: 角色等级不能为空！");
		} else if (check(params.getRoleVIPLevel())) {
			showToast(context, "dyb_setData error: 角色VIP等级不能为空！");
		} else if (check(params.getRoleBalance())) {
			showToast(context, "dyb_setData error: 角色游戏币余额不能为空！");
		} else if (check(params.getSociety())) {
			// The society field is reported with the faction message here, and rExInfo next with
			// the role-creation-time message.
			showToast(context, "dyb_setData error: 角色阵营不能为空！");
		} else if (check(params.getrExInfo())) {
			showToast(context, "dyb_setData error: 角色创建时间不能为空！");
		} else {
			canSubmit = true;
		}
		return canSubmit;
	}

	/**
	 * 显示Toast
	 */
	private static void showToast(Activity context, final String msg) {
		// A null activity suppresses the toast, but the check still returns false.
		if(context!=null){
			// runOnUiThread posts the toast to the main thread, so these checks can be called off
			// the main thread without touching views directly.
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 参数为空判断
	 */
	private static boolean check(String vString) {
		// Null and "" both count as missing; fields such as money are checked only as non-empty
		// strings, not as numbers.
		return TextUtils.isEmpty(vString);
	}
}
