/*
 * Holds user-visible texts as public static String fields and fills them in one of two Chinese
 * script variants. The static initializer calls selectLanguage(0) during class initialization, so
 * the fields are populated before another class can read them. Any later selectLanguage call
 * reassigns them in place. A language value of 1 installs the traditional-script texts, any other
 * value installs the simplified-script texts, and the value passed is also written to
 * LanguageConfig.language. Some texts are String.format patterns with %s or %d placeholders and
 * some carry HTML tags, so callers must format or render them to match.
 */
package com.c3733.sdk.core.strings;

/**
 * 用户界面动态语言类
 */
public final class UiStrings {
	
	static{
		// Runs once, when the JVM initializes the class on its first field read or first
		// selectLanguage call. Passing 0 installs simplified script, so readers see that variant
		// until someone calls selectLanguage(1). If the very first touch of the class is
		// selectLanguage(1), this block runs selectLanguage(0) first and the caller's call then
		// overwrites the fields, so they end up in traditional script after being assigned twice.
		// The block sits above the field declarations, which works only because those declarations
		// have no initializers: an initializer such as = null would run after this block and erase
		// what it set.
		selectLanguage(0);
	}
	/**
	 * Writes the language code, then assigns each text field from the branch it picks. The test is
	 * an exact comparison with 1: selectLanguage(1) gives traditional script, while 0, 2 or -1 all
	 * fall into the first branch and give simplified script. No value is rejected. Fields are
	 * reassigned in place, so a String a caller read before the call keeps the old script and only
	 * later reads see the new one. Nothing here tells views that already show text to refresh.
	 */
	public static void selectLanguage(int language){
		// Stored before branching so LanguageConfig.language matches the texts this call installs;
		// the condition below reads the code back from LanguageConfig rather than from the
		// parameter.
		LanguageConfig.language = language;
		// Any value other than 1, including 0 and negative numbers, lands here. A field assigned
		// in this branch but not in the else branch would keep the previous call's text after a
		// switch of scripts, or stay null if it was never set, so each new text needs a line in
		// both branches.
		if(LanguageConfig.language != 1){
			// brandName and sdkName come first because later lines in this branch concatenate
			// them, and Java evaluates a concatenation when its assignment runs. Moving these two
			// below their users would bake in the value from the previous call, or the literal
			// text null on the very first call while both fields are still null.
			brandName									= "Nova";
			// sdkName is concatenated into privacyUpdateMessage and permissionIntroMessage, and
			// brandName into subAccountRule3; editing either here changes those three texts on the
			// next selectLanguage call, not strings already handed out.
			sdkName										= "Nova SDK";
			// Spells the brand out as a literal instead of using brandName, so editing brandName
			// alone leaves this text unchanged; upgradeGameBoxText, gameBoxPromoText,
			// openGameBoxPromoText, gameBoxName and gameBoxNotInstalledText also embed it
			// literally, in both branches.
			gameName									= "Nova游戏";
			warmTipTitle								= "温馨提示";
			networkErrorMessage							= "网络请求错误，请重试";
			laterText									= "以后再说";
			noRecordText								= "没有记录~";
			noticeTitle									= "公告";
			// okText and confirm get identical text, as do cancelText and cancel just below,
			// gotItText and popupConfirmText, and dataErrorText and dataExceptionText. Because
			// they are separate fields, editing one leaves screens that read the other unchanged.
			okText										= "确定";
			confirm										= "确定";
			exitText									= "退出";
			cancelText									= "取消";
			cancel										= "取消";
			pleaseWaitText								= "请稍后...";
			loadingText									= "加载中...";
			tapToRetryText								= "点击重试";
			retryText									= "重试";
			noDataText									= "暂无数据";
			submitText									= "提交";
			gotItText									= "我知道了";
			popupConfirmText							= "我知道了";
			dataErrorText								= "数据异常";
			unknownValueText							= "未知";
			noneText									= "无";
			dayUnitText									= "天";
			privacyUpdateTitle							= "隐私政策更新提示";
			// Built by concatenating sdkName, then left with two %s placeholders inside href
			// attributes. A caller must format it with two arguments in order: the first becomes
			// the user agreement link target and the second the privacy policy target, so
			// String.format(privacyUpdateMessage, "u", "p") yields <a href=u>…</a> and <a
			// href=p>…</a>. Because the text passes through String.format, any literal percent
			// sign added to it must be written as %%, or formatting fails. The <br/> and anchor
			// tags take effect only in an HTML-aware renderer.
			privacyUpdateMessage						= "感谢您选择我们的" + sdkName + "系统，我们非常重视您的个人信息与隐私保护。为了更好地保障您的个人权益，在使用我们的产品及/或服务前，请您务必打开链接并谨慎阅读<a href=%s>【用户协议】</a>和<a href=%s>【隐私政策】</a>的全部内容，同意并接受全部条款后方可使用我们提供的产品及/或服务。尤其是：<br/>1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款；<br/>2.约定我们的限制责任、免责条款、发生纠纷时适用的法律及管辖条款；";
			// Concatenates sdkName at assignment time and contains no placeholder, so it can be
			// displayed without formatting.
			permissionIntroMessage						= "为了提供优质的游戏服务，" + sdkName + "系统可能获取以下基础权限授权";
			privacyPolicyText							= "隐私政策";
			userAgreementText							= "用户协议";
			serviceAndPrivacyTitle						= "服务协议及隐私保护";
			// Titles and descriptions come in pairs for three permissions: device information,
			// microphone and storage. Edit each pair together, and in both branches, so a title
			// never sits beside a description in the other script.
			deviceInfoPermissionTitle					= "设备信息";
			deviceInfoPermissionDesc					= "读取唯一设备识别符，保障账号使用安全";
			microphonePermissionTitle					= "麦克风";
			microphonePermissionDesc					= "实现游戏语音传输、录屏分享及客服语音功能";
			storagePermissionTitle						= "储存空间";
			storagePermissionDesc						= "实现应用程序对游戏资源及相关文件的缓存与取用";
			disagreeText								= "不同意";
			agreeText									= "同意";
			agreeAndEnterText							= "同意并进入";
			// Same argument order as privacyUpdateMessage: the first %s is the user agreement href
			// and the second the privacy policy href, so one pair of arguments serves both texts.
			disagreeWarningMessage						= "不同意授权<a href=%s>【用户协议】</a>和<a href=%s>【隐私政策】</a>将无法进行游戏";
			// The font tag colours only the action phrase. There is no placeholder, and the colour
			// shows only when the text is rendered as HTML; revokeAndReturnBoxConfirm below uses
			// the same tag and colour value.
			revokeAndExitConfirm						= "是否确认<font color=#FE6600>取消授权并退出游戏</font>";
			revokeAndReturnBoxConfirm					= "是否確認<font color=#FE6600>取消授权并返回盒子</font>";
			// Takes two %s href arguments in the same order, user agreement first, but labels its
			// links with 《》 brackets, while privacyUpdateMessage and disagreeWarningMessage use
			// 【】.
			agreementPromptMessage						= "为了更好地保障您的合法权益，请您阅读并同意以下协议<a href=%s>《用户协议》</a>和<a href=%s>《隐私协议》</a>";
			revokeAuthorizationText						= "取消授权";
			reconsiderText								= "我再想想";
			viewInGameBoxText							= "请到游戏盒内查看";
			appNotFoundText								= "未找到相关应用";
			openFailedTitle								= "打开失败";
			gameBoxVersionTooLowText					= "游戏盒版本过低";
			upgradeGameBoxText							= "请升级到最新版Nova游戏盒";
			BOX_START_FAILED							= "打开游戏盒失败";
			claimInGameBoxText							= "请到游戏盒内领取";
			uriParseFailedText							= "uri解析失败";
			// The download address is part of the literal, so changing where users are sent means
			// editing this line and its counterpart in the else branch, which surrounds the
			// address with spaces.
			unofficialVersionWarning					= "您当前使用的游戏为非官方版本，谨防受骗，请前往https://m.nova.example下载官方版";
			oneTapLoginText								= "一键登录";
			otherMethodsText							= "其他方式";
			quickLoginText								= "快速登录";
			loginText									= "登录";
			registerText								= "注册";
			loginSuccessText							= "登录成功";
			loginFailed									= "登录失败";
			getVerifyCodeText							= "获取验证码";
			// %d requires an integer argument: String.format(getCodeAgainFormat, 3) gives 再次获取(3),
			// while passing the String "3" throws IllegalFormatConversionException.
			getCodeAgainFormat							= "再次获取(%d)";
			// Also a %d pattern: a remaining count of 60 formats to 60S followed by the resend
			// words. The S after the specifier is literal text, not part of the conversion.
			resendCountdownFormat						= "%dS 重新获取";
			enterVerifyCodeHint							= "请输入验证码";
			emailVerifyCodeText							= "邮箱验证码";
			enterAccountPasswordHint					= "请输入账号密码";
			forgotPasswordText							= "忘记密码?";
			enterSecurityAnswerHint						= "请输入您的密保答案";
			readAndAgreeText							= "我已经详细阅读并同意";
			loginMeansAgreeText							= "登录即代表您已同意";
			// Numbered 1. and ends with a lead-in to antiAddictionPolicyLinkText.
			// realNameNoticeText below starts with <br> and 2., so when the pieces are joined and
			// rendered as HTML they read as a two-item notice, with the link closing the first
			// item.
			antiAddictionNoticeText						= "1.应国家未成年防沉迷政策要求，将限制未成年人每日游戏时间，充值等，详情请查看";
			// antiAddictionPolicyLinkText wraps the same words as antiAddictionPolicyText in 《》.
			// userAgreementLinkText and privacyPolicyLinkText pair with their plain forms the same
			// way, so a wording change belongs in both members of each pair.
			antiAddictionPolicyLinkText					= "《防沉迷政策》";
			antiAddictionPolicyText						= "防沉迷政策";
			realNameNoticeText							= "<br>2.实名认证通过后，不可更改，请如实填写";
			registerMeansAgreeText						= "注册即代表您已同意";
			userAgreementTitle							= "用户协议";
			userAgreementLinkText						= "《用户协议》";
			privacyPolicyLinkText						= "《隐私政策》";
			readAgreementsFirstText						= "请先阅读并同意用户协议和隐私政策";
			importantReminderTitle						= "重要提醒";
			// Ends with a colon but has no placeholder, so anything shown after it has to be
			// appended by the caller rather than formatted in.
			unbindPhoneWarning							= "解绑手机后将不能使用手机号登录APP和游戏，请一定牢记您的用户名：";
			bindSuccessText								= "绑定成功";
			unbindSuccessText							= "解绑成功";
			bindPhoneBenefitText						= "绑定手机号，保障账户安全，同时快速找回密码";
			unbindPhoneText								= "解绑手机";
			bindPhoneFirstText							= "请先绑定手机";
			bindNowText									= "立即绑定";
			bindPhoneNumberText							= "绑定手机号";
			passwordEmptyText							= "密码不能为空";
			enterPhoneNumberHint						= "请输入手机号码";
			enterPasswordAgainHint						= "请再次输入密码";
			passwordMismatchText						= "两次输入的密码不一致";
			enterNewPasswordHint						= "请输入新密码";
			enterNewPasswordAgainHint					= "请再次输入新密码";
			// The 8 to 16 character rule exists here only as text. Nothing in this class checks a
			// password, so a change to the real rule has to be mirrored in this line and its
			// traditional counterpart.
			passwordFormatHint							= "请输入8~16位数字或字母";
			enterYourNewPasswordHint					= "请输入您的新密码";
			// The %s sits inside the font tag, so the argument itself is coloured: formatting with
			// user01 yields …<font color=#FE6600>user01</font>…. A percent sign inside the
			// argument is not reinterpreted, because only the pattern is parsed. A < or & in a
			// user name, however, would be read as markup by an HTML renderer.
			changingPasswordForUserFormat				= "您正在修改用户<font color=#FE6600>%s</font>的密码";
			aboutSubAccountTitle						= "关于小号";
			// The limit of 10 sub-accounts appears only in this literal; it is not derived from
			// any value in this class.
			subAccountRule1								= "1、您可以在一个游戏里创建最多10个小号。";
			subAccountRule2								= "2、各小号相互独立。等同于一个平台账号在每个游戏里可以创建多个子账号。";
			// brandName is concatenated in when this line runs, which is why it must already hold
			// its value; the other three rule texts embed no variable.
			subAccountRule3								= "3、在" + brandName + "交易中心，可以将小号出售，同时不影响其他小号正常游戏。";
			subAccountRule4								= "4、小号账号为新建角色，若进入原游戏角色，请选择“不使用小号,进入游戏”，但该角色不可交易！";
			bindPhoneTipTitle							= "手机号绑定提示";
			bindPhoneTipMessage							= "您还未绑定手机号码，账号安全系数较低，请尽快绑定您的手机号码，以免造成不必要的损失。";
			goBindText									= "去绑定";
			confirmDeleteAccountText					= "确认要删除账号？";
			tipTitle									= "提示";
			gotItDontRemindText							= "我已经知道了，不再提示";
			continueToGameText							= "继续进入游戏";
			selectSubAccountToEnterText					= "选择小号进入";
			addSubAccountText							= "添加小号";
			addText										= "添加";
			editSubAccountNicknameText					= "修改小号昵称";
			confirmEditText								= "确认修改";
			// The 8-character limit here and the 10-character limit in maxTenCharsHint are
			// independent literals stated only as text; nothing in this class enforces either.
			subAccountNameTooLongText					= "小号名称不能超过8个字符";
			enterSubAccountNameHint						= "请输入小号名称";
			enterEmailHint								= "请输入邮箱";
			switchAccountText							= "切换账号";
			autoLoggingInText							= "自动登录中";
			selectMethodText							= "选择方式";
			bindEmailText								= "绑定邮箱";
			changeBoundEmailText						= "更换绑定邮箱";
			setSecurityQuestionText						= "请设置密保问题";
			enterSecurityQuestionAnswerHint				= "请输入密保问题答案";
			bindEmailVerifyText							= "绑定邮箱验证";
			bindNewEmailVerifyText						= "绑定新邮箱验证";
			selectSecurityQuestionText					= "请选择密保问题";
			changingPasswordAccountText					= "您正在修改密码的账号";
			maxTenCharsHint								= "最长可输入10个字符";
			setSecurityQuestionAnswerText				= "设置密保问题答案";
			setSecurityAnswerText						= "设置密保答案";
			forgotPasswordOptionText					= "我忘记了密码";
			forgotAccountOptionText						= "我忘记了账号";
			selectQuestionText							= "请选择问题";
			forgotAccountAndPasswordOptionText			= "我忘记了账号和密码";
			phoneLoginText								= "手机登录";
			accountLoginText							= "账号登录";
			accountRegisterText							= "账号注册";
			quickRegisterText							= "快速注册";
			mainAccountLoginWarning						= "当前正使用主体账号登录游戏，主体账号下所创建的所有游戏角色均不可出售。是否要重新选择小号进入游戏？";
			mainAccountLoginNote						= "注：使用主体账号直接登录，则游戏角色信息不可交易/回收！";
			loginDirectlyNotRecommendedText				= "（不建议）直接登录游戏 ";
			loginWithSubAccountText						= "使用小号登录";
			enterGameText								= "进入游戏";
			// The anchor's href is the fixed value a in both branches rather than a placeholder.
			// The text therefore needs no formatting, and the link target does not change with the
			// script.
			voiceCodeLinkText							= "收不到短信？<a href=a>点击获取语音验证码</a>";
			unregisteredAutoRegisterText				= "未注册的用户直接注册登录";
			retrievePasswordText						= "找回密码";
			imageUploadUnsupportedText					= "当前游戏暂不支持上传图片";
			noAccountYetText							= "还没账号?";
			goRegisterText								= "去注册";
			enterAccountToRetrieveHint					= "请输入想要找回密码的账号";
			enterLoginAccountHint						= "请输入您的登录账号";
			enterPhoneOrUsernameHint					= "请输入手机号/用户名";
			enterUsernameHint							= "请输入用户名";
			enterUsernamePhoneOrEmailHint				= "请输入用户名/手机号/邮箱";
			enterPhoneOrUsernameAltHint					= "请输入手机号或用户名";
			resetPasswordText							= "重置密码";
			mainAccountLoginText						= "主号登录";
			selectAccountToLoginText					= "请选择账号登录";
			emptyAccountText							= "暂无账号记录";
			loginInvalidReloginText						= "登录失效，请重新登录";
			screenshotSavedText							= "截图已保存至相册";
			enterPasswordHint							= "请输入密码";
			randomAccountGeneratedText					= "以下账号由系统随机生成";
			useExistingAccountNote						= "注: 建议使用现有游戏平台账号。";
			recentLoginText								= "最近登录：";
			usernameEmptyText							= "用户名不能为空";
			loggingInText								= "正在登录...";
			loginFirstText								= "请先登录";
			registeringText								= "正在注册...";
			loginInvalidText							= "登录失效";
			loginExpiredText							= "登录过期";
			accountErrorReason							= "账号异常";
			notLoggedInText								= "当前未登录";
			poorNetworkText								= "网络状况不佳";
			tryReloginText								= "是否尝试重新登录";
			reloginText									= "重新登录";
			setNicknameText								= "设置昵称";
			enterNicknameHint							= "请输入昵称";
			comingSoonText								= "敬请期待";
			serverOpenReminderText						= "开服提醒";
			firstServerOpenTimeText						= "首服开服时间";
			goRealNameVerifyText						= "去实名认证";
			realNameRequiredText						= "需要实名认证";
			cancelVerifyWarningText						= "取消认证将无法继续游戏";
			goVerifyText								= "去认证";
			minorProtectionNoticeTitle					= "未成年玩家保护须知";
			continueGameText							= "继续游戏";
			refuseText									= "残忍拒绝";
			identityPrivacyNote							= "您的信息将会被加密并仅用作身份认证，不会被分享给第三方";
			quickRegisterBindBeforePayText				= "当前账号为一键注册，必须绑定手机号后才能充值";
			quickRegisterBindSuggestText				= "当前账号为一键注册，绑定手机号保障账户安全";
			pleaseReloginText							= "请重新登录";
			rememberPasswordText						= "记住密码";
			confirmLogoutText							= "确认退出登录";
			logoutNoticeText							= "退出登录后部分游戏需要点击游戏内的按钮才能呼出登录窗口";
			antiAddictionSystemTitle					= "防沉迷系统";
			antiAddictionRuleIntro						= "据国家相关规定，请完成实名认证；未成年玩家将受到以下游戏健康限制：";
			// The \n separates the two items, which breaks the line in a plain text view. An HTML
			// renderer treats \n as ordinary whitespace, unlike the <br> used in
			// realNameNoticeText.
			antiAddictionRuleList						= "1.可玩游戏时间段将受到限制\n2.游戏充值金额将受到限制";
			enterRealNameHint							= "请输入您的真实姓名";
			enterIdNumberHint							= "请输入您的身份证号";
			verifyNowText								= "立即认证";
			submitVerifyText							= "提交认证";
			collapseText								= "收起";
			settingsText								= "设置";
			vipPriceTableText							= "VIP价格表";
			vipPriceTableNote							= "部分游戏月卡、基金、理财、礼包不算VIP经验和充值，此表由游戏厂商提供，仅供参考。如与实际不符，请以游戏内为准，详细咨询客服。";
			toolboxText									= "工具箱";
			openGameBoxText								= "打开游戏盒";
			mineText									= "我的";
			platformCoinText							= "平台币";
			goRechargeText								= "去充值";
			svipCenterText								= "SVIP中心";
			svipMemberText								= "SVIP会员";
			// The 50000 amount is fixed in the literal in both branches and is not computed from
			// any data.
			maxCoinRebateText							= "最高立返50000金币";
			savingPlayCardText							= "省钱畅玩卡";
			savingCardText								= "省钱卡";
			dailyCoinGiftText							= "金币天天送";
			mySubAccountsText							= "我的小号";
			consumptionRecordText						= "消费记录";
			messageCenterText							= "消息中心";
			myRebateText								= "我的返利";
			changePasswordText							= "修改密码";
			bindPhoneText								= "绑定手机";
			realNameVerifyText							= "实名认证";
			realNameLawNotice							= "根据国家相关法律，需要进行实名认证";
			verifiedText								= "已认证";
			authenticatedTip							= "您已完成实名认证";
			underReviewText								= "审核中";
			expireText									= "到期";
			subAccountRecycleText						= "小号回收";
			personalCenterText							= "个人中心";
			editProfileText								= "编辑个人资料";
			recordListHeader							= "基本信息";
			rechargePlatformCoinText					= "充值平台币";
			noPlatCoinUrlMessage						= "暂未开放平台币充值";
			accountText									= "账号";
			passwordText								= "密码";
			nicknameText								= "昵称";
			platformCoinBalanceText						= "平台币余额";
			voucherText									= "代金券";
			myVoucherText								= "我的代金券";
			svipVoucherShortText						= "SVIP券";
			svipVoucherText								= "SVIP代金券";
			noVoucherText								= "暂无代金券";
			voucherDetailText							= "代金券详情";
			nameLabelText								= "名称";
			amountText									= "金额";
			validityText								= "有效期";
			applicableGameText							= "适用游戏";
			usageConditionText							= "使用条件";
			detailText									= "详情";
			claimText									= "领取";
			claimedText									= "已领取";
			svipExclusiveText							= "SVIP专属";
			voucherUsageTip								= "领券后在游戏内选择代金券支付即可抵用";
			floatTip									= "您有代金券可领取";
			payInGameText								= "在游戏内支付";
			// %s accepts any argument through its string form, so the caller chooses the date
			// layout; a null argument prints the word null.
			validUntilFormat							= "有效期至：%s";
			yuanText									= "元";
			// Uses %s rather than %d, so both a String and a number format without error: an
			// argument of "100" gives 满100元可用 and 99.5 gives 满99.5元可用.
			minimumSpendFormat							= "满%s元可用";
			THRESHOLD_PREFIX							= "单笔充值";
			usableText									= "可使用";
			USE_BUTTON_TEXT								= "去使用";
			usedText									= "已使用";
			expiredText									= "已过期";
			claimVoucherText							= "领代金券";
			// claimedText, TAKEN_BUTTON and RECEIVED_TEXT carry identical text, while
			// allClaimedText differs. A wording change must reach each field the affected screen
			// reads, in both branches.
			TAKEN_BUTTON								= "已领取";
			RECEIVED_TEXT								= "已领取";
			activateNowText								= "马上开通";
			svipMemberTitle								= "SVIP会员";
			activateSavingCardText						= "开通省钱畅玩卡";
			activateSvipVoucherText						= "开通SVIP会员服务，领专属代金券";
			// The amounts 6 and 1.6 and the double space between the phrases are literal and are
			// not derived from any pricing value.
			dailyVoucherPromoText						= "6元代金券天天拿  低至1.6元/天";
			giftPackText								= "礼包";
			giftVoucherText								= "礼包券";
			gameGiftPackText							= "游戏礼包";
			myGiftPackText								= "我的礼包";
			quickCopyText								= "快捷复制";
			tapToCopyText								= "点击可复制";
			allClaimedText								= "已领完";
			copyText									= "复制";
			copyButtonText								= "复制";
			normalGiftPackText							= "普通礼包";
			rechargeGiftPackText						= "充值礼包";
			svipGiftPackText							= "SVIP会员礼包";
			savingCardGiftPackText						= "畅玩卡专享礼包";
			remainingText								= "剩余";
			giftCodeText								= "礼包码";
			reasonDescriptionText						= "原因说明";
			// The spaces pad this three-character label, and remarkLabel below pads a
			// two-character one with a longer run. Trimming them changes their width relative to
			// unpadded labels such as rechargeAccountLabel.
			giftCodeLabel								= "礼 包 码 ：";
			rechargeAccountLabel						= "充值账号：";
			contactMethodText							= "联系方式";
			remarkLabel									= "备      注 ：";
			// One %s inside a font tag: formatting with ABC123 produces 礼包码：<font
			// color=#FE6600>ABC123</font>, so the code itself carries the colour.
			giftCodeHtmlFormat							= "礼包码：<font color=#FE6600>%s</font>";
			qqGroupNumberText							= "QQ群号";
			joinGroupText								= "加群";
			usageInstructionsText						= "使用说明";
			copyGiftCodeText							= "复制礼包码";
			giftCodeCopiedText							= "礼包码已复制";
			startTimeText								= "开始时间";
			endTimeText									= "结束时间";
			giftPackDetailText							= "礼包详情";
			giftPackContentText							= "礼包内容";
			usageMethodText								= "使用方法";
			notesText									= "注意事项";
			giftPackTimeText							= "礼包时间";
			// Equals comePrefixText + gameBoxName + moreWelfareSuffixText in both branches. 来,
			// plus the box name, plus the comma-led suffix rebuilds this exact string, so editing
			// the whole text without its parts, or the reverse, makes the two renderings differ.
			gameBoxPromoText							= "来Nova游戏盒，领取更多游戏福利";
			// Prefix and suffix that wrap gameBoxName, which is set a few lines further down. The
			// full-width comma at the start of moreWelfareSuffixText is what separates the name
			// from the rest of the sentence.
			comePrefixText								= "来";
			moreWelfareSuffixText						= "，领取更多游戏福利";
			welfareText									= "福利";
			// headerLink and rewardsLabel hold identical text, so changing one does not change the
			// other.
			headerLink									= "我的奖励";
			rewardsLabel								= "我的奖励";
			exchangeItemText							= "兑换道具";
			checkInGiftText								= "签到有礼";
			signIn										= "签到";
			earnCoinsText								= "赚金币";
			goClaimText									= "前往领取";
			goActivateText								= "前往开通";
			openGameBoxPromoText						= "上Nova游戏盒";
			gameBoxName									= "Nova游戏盒";
			goExchangeText								= "前往兑换";
			exchangeText								= "兑换";
			taskCoinsText								= "做任务得金币";
			expandMoreText								= "展开查看更多";
			goCompleteText								= "去完成";
			completedText								= "已完成";
			achievementTaskText							= "成就任务";
			newbieTaskText								= "新手任务";
			taskTipTitle								= "任务提示";
			// The recharge target of 6 here and the 30-minute online time in onlineTaskTip exist
			// only as text; nothing in this class measures progress against them.
			rechargeTaskTip								= "在平台游戏内使用微信支付/支付宝支付累计充值满6元，即可完成任务哦~";
			onlineTaskTip								= "游戏内在线时长满30分钟，即可完成任务";
			welfarePromoText							= "超多福利齐奉送";
			usageDetailText								= "使用明细";
			noUsageDetailText							= "暂无使用明细";
			rebateActivityText							= "返利活动";
			rebateActivityDetailText					= "返利活动详情";
			allText										= "全部";
			currencyRebateText							= "货币返利";
			limitedTimeActivityText						= "限时活动";
			longTermActivityText						= "长期活动";
			rebateApplyText								= "返利申请";
			// APPLY and APPLIED receive the same two texts that fq and fo receive just below.
			APPLY										= "申请";
			APPLIED										= "已申请";
			fq											= "申请";
			fo											= "已申请";
			noRebateActivityText						= "暂无返利活动";
			rebateGuideText								= "返利指南";
			applyListText								= "申请列表";
			applyRecordText								= "申请记录";
			nextStepText								= "下一步";
			coinsText									= "金币";
			rechargeAmountText							= "充值金额";
			subAccountText								= "小号";
			applyStatusText								= "申请状态";
			autoIssueText								= "自动发放";
			selectSubAccountText						= "选择小号";
			contactServiceText							= "联系客服";
			securityQuestionListEmptyText				= "未获取到密保问题列表数据";
			applyDetailText								= "申请详情";
			rechargeTimeText							= "充值时间";
			applyTimeText								= "申请时间";
			// Despite its name, actionLabelText gets the same padded text as giftCodeLabel, and
			// subtitleLabelText gets the same text as remarkLabel.
			actionLabelText								= "礼 包 码 ：";
			subtitleLabelText							= "备      注 ：";
			paymentLabelText							= "支付方式";
			// couponLabelText uses the same inner space padding as the other short labels;
			// orderNumberLabel and rechargeToLabel further down do too.
			couponLabelText								= "代 金 券 ：";
			finishTimeLabelText							= "发放时间";
			backToGameText								= "返回游戏";
			exitGameText								= "退出游戏";
			rechargeCenterText							= "充值中心";
			rechargeRecordText							= "充值记录";
			rechargeInstructionsText					= "充值说明";
			rechargeSuccessText							= "充值成功";
			payAmountText								= "支付金额";
			payMethodLabel								= "支付方式：";
			productLabel								= "商品名称：";
			orderNumberLabel							= "订 单 号 ：";
			payStatusLabel								= "支付情况：";
			rechargeToLabel								= "充 值 到 ：";
			paySuccessText								= "支付成功";
			payFailedText								= "支付失败";
			unpaidText									= "未支付";
			paramErrorText								= "参数错误";
			// The 0.01 minimum is stated only in this text; no amount is checked in this class.
			minPayAmountText							= "支付金额最少不能低于0.01元";
			payingText									= "正在支付...";
			confirmCancelOrderText						= "确认取消当前订单？";
			cancelOrderText								= "取消订单";
			unknownGameText								= "未知游戏";
			cancelledText								= "已取消";
			orderCancelledText							= "订单已取消";
			completePaymentPromptText					= "请完成支付？";
			paymentIncompleteText						= "未完成支付";
			paymentCompletedText						= "已完成支付";
			gameNoticeText								= "游戏公告";
			noticeEmpty									= "暂无公告";
			hotActivityText								= "热门活动";
			viewActivityDetailText						= "查看活动详情";
			flipToToggleIconText						= "翻一翻隐藏/显示小图标";
			dontShowAgainText							= "不再显示";
			hideText									= "隐藏";
			speedUpText									= "加速器";
			// The \n splits the text into two lines when it is shown as plain text.
			dragToCloseText								= "拖动至此\n可关闭悬浮窗";
			speedUpWarningText							= "部分游戏存在封号、不生效等问题。速度过高可能导致闪退、卡死、请谨慎使用~";
			minimalText									= "极简";
			autoPlayAssistantText						= "挂机助手";
			planIntroText								= "方案介绍";
			launchText									= "启动";
			maybeLaterText								= "稍后再说";
			pluginDownloadRequiredText					= "首次启动需下载运行插件，请先下载";
			downloadingText								= "下载中，请稍等片刻...";
			downloadCompleteText						= "下载完成，挂机助手可启动啦~";
			installText									= "完成";
			downloadFailedText							= "抱歉，下载失败请重试";
			redownloadText								= "重新下载";
			confirmDeleteVideoText						= "是否要删除该视频";
			deleteText									= "删除";
			subAccountVideoText							= "小号视频";
			subAccountVideoDesc							= "小号视频可用于小号交易时进行展示，小号出售选择视频。";
			goSubAccountTradeText						= "去小号交易";
			uploadText									= "上传";
			startText									= "开始";
			uploadingText								= "上传中...";
			recordErrorText								= "录屏出现错误";
			recordInitFailedText						= "录屏初始化失败";
			createFolderFailedText						= "创建文件夹失败";
			recordUnsupportedText						= "当前手机系统版本不支持录屏";
			noNetworkText								= "当前无网络连接，请检查网络设置";
			closeRecordingWarningText					= "关闭后则无法上传当前视频，如需再次上传，请重新录制 ";
			videoUploadFailedText						= "视频上传失败，请重试！";
			fullScreenAdaptationTip						= "当前游戏未适配高版本安卓系统，若不能正常使用请尝试到设置里打开 [全屏显示] ";
			urlEmptyText								= "Url不能为空";
			copySuccessText								= "复制成功，请尽快使用";
			tryLaterText								= "请稍后再试";
			queryingText								= "正在查询...";
			connectTimeoutText							= "连接超时";
			dataExceptionText							= "数据异常";
			requestFailedText							= "请求失败";
			checkNetworkText							= "请检查网络";
			refreshedText								= "已刷新";
			vipLevelText								= "VIP等级";
			warningText									= "警告";
			errorText									= "错误";
			closeText									= "关闭";
			goDownloadText								= "去下载";
			updateGameText								= "更新游戏";
			backToGameBoxText							= "返回游戏盒";
			downloadText								= "下载";
			gameBoxNotInstalledText						= "尚未安装Nova游戏app,\n是否前往下载";
			installPermissionDeniedText					= "未获取到安装权限";
			confirmText									= "确认";
			// The English words request and finish stay untranslated in both branches.
			requestCancelledText						= "request已经取消，在分发时finish";
			taskCancelledText							= "任务已经取消";
			responseAlreadyDeliveredText				= "已经分发过本响应";
			feedbackText								= "问题反馈";
			webPageLoadFailedText						= "网页加载失败，请检查网络";
			reloadText									= "重新加载";
			closePageText								= "关闭页面";
			HOME										= "首页";
			noTitleFlag									= "无标题";
			hourUnitText								= "时";
			minuteUnitText								= "分";
			packageNameEmptyText						= "包名不能为空";
			qqNotDetectedText							= "未检测到QQ";
			clearText									= "清除";
			dragText									= "拖动";
			loadingMoreText								= "正在加载...";
			reachedBottomText							= "已经到底了哦~~";
			loadCompleteText							= "加载完成";
			noContentText								= "暂无内容";
			editText									= "修改";
			lastUsedText								= "上次使用";
			onSaleText									= "出售中";
			unavailableText								= "不可用";
			switchText									= "切换";
			currentText									= "当前";
			programErrorText							= "程序异常，请将此界面截图发送给客服";
			dontRemindTodayText							= "今日不再提示";
			dontRemindAgainText							= "不再提示";
			nextTimeText								= "下次再说";
			goOpenText									= "去打开";
			notRunningOnHaimaCloudText					= "没有运行在海马云";
			// Carries a generic not-in-cloud message, separate from the text on the previous line,
			// which names a specific service; the two fields change independently.
			notInCloudTip								= "当前未在云端运行";
			// Last line of this branch. The else branch assigns these names in traditional script,
			// so a new text needs one line here and one there.
			contactSupportText							= "请联系客服";
		}else{
			// Reached only when the stored language equals 1. The lines here carry
			// traditional-script text. Their order differs from the first branch in places, which
			// does not matter because each line writes only its own field; the one ordering rule
			// is that brandName and sdkName stay above the lines that concatenate them.
			brandName									= "Nova";
			sdkName										= "Nova SDK";
			gameName									= "Nova遊戲";
			warmTipTitle								= "溫馨提示";
			networkErrorMessage							= "網絡請求錯誤，請重試";
			laterText									= "以後再說";
			noRecordText								= "沒有記錄~";
			noticeTitle									= "公告";
			okText										= "確定";
			confirm										= "確定";
			exitText									= "退出";
			cancelText									= "取消";
			cancel										= "取消";
			pleaseWaitText								= "請稍後...";
			loadingText									= "加載中...";
			tapToRetryText								= "點擊重試";
			retryText									= "重試";
			noDataText									= "暫無數據";
			submitText									= "提交";
			gotItText									= "我知道了";
			popupConfirmText							= "我知道了";
			dataErrorText								= "數據异常";
			unknownValueText							= "未知";
			noneText									= "無";
			dayUnitText									= "天";
			privacyUpdateTitle							= "隱私政策更新提示";
			// Uses the same sdkName concatenation and the same two %s placeholders, in the same
			// order, as the simplified version, so one set of format arguments works for either
			// script.
			privacyUpdateMessage						= "感謝您選擇我們的" + sdkName + "系統，我們非常重視您的個人資訊與隱私保護。為了更好地保障您的個人權益，在使用我們的產品及/或服務前，請您務必打開連結並謹慎閱讀<a href=%s>【使用者協定】</a>和<a href=%s>【隱私政策】</a>的全部內容，同意並接受全部條款後方可使用我們提供的產品及/或服務。尤其是：<br/>1.我們對您的個人資訊的收集/保存/使用/對外提供/保護等規則條款，以及您的用戶權利等條款；<br/>2.約定我們的限制責任、免責條款、發生糾紛時適用的法律及管轄條款；";
			// Concatenated with sdkName like its simplified counterpart, with no placeholder.
			permissionIntroMessage						= "為了提供優質的遊戲服務，" + sdkName + "系統可能獲取以下基礎許可權授權";
			privacyPolicyText							= "隱私政策";
			userAgreementText							= "使用者協定";
			serviceAndPrivacyTitle						= "服務協議及隱私保護";
			deviceInfoPermissionTitle					= "設備資訊";
			deviceInfoPermissionDesc					= "讀取唯一設備識別符，保障帳號使用安全";
			microphonePermissionTitle					= "麥克風";
			microphonePermissionDesc					= "實現遊戲語音傳輸、錄屏分享及客服語音功能";
			storagePermissionTitle						= "儲存空間";
			storagePermissionDesc						= "實現應用程序對遊戲資源及相關檔的緩存與取用";
			disagreeText								= "不同意";
			agreeText									= "同意";
			agreeAndEnterText							= "同意並進入";
			// Keeps the user agreement href first and the privacy policy href second, matching the
			// simplified text and privacyUpdateMessage.
			disagreeWarningMessage						= "不同意授權<a href=%s>【使用者協定】</a>和<a href=%s>【隱私政策】</a>將無法進行遊戲";
			revokeAndExitConfirm						= "是否確認<font color=#FE6600>取消授權並退出遊戲</font>";
			revokeAndReturnBoxConfirm					= "是否確認<font color=#FE6600>取消授權並返回盒子</font>";
			agreementPromptMessage						= "為了更好地保障您的合法權益，請您閱讀並同意以下協議<a href=%s>《用戶協議》</a>和<a href=%s>《隱私協議》</a>";
			revokeAuthorizationText						= "取消授權";
			reconsiderText								= "我再想想";
			viewInGameBoxText							= "請到遊戲盒內查看";
			appNotFoundText								= "未找到相關應用";
			openFailedTitle								= "打開失敗";
			gameBoxVersionTooLowText					= "遊戲盒版本過低";
			upgradeGameBoxText							= "請陞級到最新版Nova遊戲盒";
			BOX_START_FAILED							= "打開遊戲盒失敗";
			claimInGameBoxText							= "請到遊戲盒內領取";
			uriParseFailedText							= "uri解析失敗";
			unofficialVersionWarning					= "您當前使用的遊戲為非官方版本，謹防受騙，請前往 https://m.nova.example 下載官方版";
			oneTapLoginText								= "一鍵登入";
			otherMethodsText							= "其他管道";
			quickLoginText								= "快速登錄";
			loginText									= "登入";
			registerText								= "註冊";
			loginSuccessText							= "登入成功";
			loginFailed									= "登入失敗";
			getVerifyCodeText							= "獲取驗證碼";
			// Both patterns keep their %d specifiers unchanged from the simplified branch, so
			// callers pass the same integer argument whichever script is active.
			getCodeAgainFormat							= "再次獲取(%d)";
			resendCountdownFormat						= "%dS 重新獲取";
			enterVerifyCodeHint							= "請輸入驗證碼";
			emailVerifyCodeText							= "郵箱驗證碼";
			enterAccountPasswordHint					= "請輸入帳號密碼";
			forgotPasswordText							= "忘記密碼?";
			enterSecurityAnswerHint						= "請輸入您的密保答案";
			readAndAgreeText							= "我已經詳細閱讀並同意";
			loginMeansAgreeText							= "登錄即代表您已同意";
			antiAddictionNoticeText						= "1.應國家未成年防沈迷政策要求，將限制未成年人每日遊戲時間，充值等，詳情請查看";
			antiAddictionPolicyLinkText					= "《防沈迷政策》";
			antiAddictionPolicyText						= "防沈迷政策";
			realNameNoticeText							= "<br>2.實名認證通過後，不可更改，請如實填寫";
			registerMeansAgreeText						= "註冊即代表您已同意";
			userAgreementTitle							= "用戶協議";
			userAgreementLinkText						= "《用戶協議》";
			privacyPolicyLinkText						= "《隱私政策》";
			readAgreementsFirstText						= "請先閱讀並同意用戶協議和隱私政策";
			importantReminderTitle						= "重要提醒";
			unbindPhoneWarning							= "解綁手機後將不能使用手機號登入APP和遊戲，請一定牢記您的用戶名：";
			bindSuccessText								= "綁定成功";
			unbindSuccessText							= "解綁成功";
			bindPhoneBenefitText						= "綁定手機號，保障帳戶安全，同時快速找回密碼";
			unbindPhoneText								= "解綁手機";
			bindPhoneFirstText							= "請先綁定手機";
			bindNowText									= "立即綁定";
			bindPhoneNumberText							= "綁定手機號";
			passwordEmptyText							= "密碼不能為空";
			enterPhoneNumberHint						= "請輸入手機號碼";
			enterPasswordAgainHint						= "請再次輸入密碼";
			passwordMismatchText						= "兩次輸入的密碼不一致";
			enterNewPasswordHint						= "請輸入新密碼";
			enterNewPasswordAgainHint					= "請再次輸入新密碼";
			passwordFormatHint							= "請輸入8~16位數字或字母";
			enterYourNewPasswordHint					= "請輸入您的新密碼";
			// The %s stays inside the font tag, matching the simplified pattern, so the same
			// argument is coloured in either script.
			changingPasswordForUserFormat				= "您正在修改用戶<font color=#FE6600>%s</font>的密碼";
			aboutSubAccountTitle						= "關於小號";
			subAccountRule1								= "1、您可以在一個遊戲裏創建最多10個小號。";
			subAccountRule2								= "2、各小號相互獨立。等同於一個平臺帳號在每個遊戲裏可以創建多個子帳號。";
			// Uses brandName, which the first line of this branch has already set for this call.
			subAccountRule3								= "3、在" + brandName + "交易中心，可以將小號出售，同時不影響其他小號正常遊戲。";
			subAccountRule4								= "4、小號帳號為新建角色，若進入原遊戲角色，請選擇“不使用小號，進入遊戲”，但該角色不可交易！";
			bindPhoneTipTitle							= "手機號綁定提示";
			bindPhoneTipMessage							= "您還未綁定手機號碼，帳號安全係數較低，請儘快綁定您的手機號碼，以免造成不必要的損失。";
			goBindText									= "去綁定";
			confirmDeleteAccountText					= "確認要删除帳號？";
			tipTitle									= "提示";
			gotItDontRemindText							= "我已經知道了，不再提示";
			continueToGameText							= "繼續進入遊戲";
			selectSubAccountToEnterText					= "選擇小號進入";
			addSubAccountText							= "添加小號";
			addText										= "添加";
			editSubAccountNicknameText					= "修改小號昵稱";
			confirmEditText								= "確認修改";
			subAccountNameTooLongText					= "小號名稱不能超過8個字元";
			enterSubAccountNameHint						= "請輸入小號名稱";
			enterEmailHint								= "請輸入郵箱";
			switchAccountText							= "切換帳號";
			autoLoggingInText							= "自動登錄中";
			selectMethodText							= "選擇管道";
			bindEmailText								= "綁定郵箱";
			changeBoundEmailText						= "更換綁定郵箱";
			setSecurityQuestionText						= "請設置密保問題";
			enterSecurityQuestionAnswerHint				= "請輸入密保問題答案";
			selectSecurityQuestionText					= "請選擇密保問題";
			changingPasswordAccountText					= "您正在修改密碼的賬號";
			maxTenCharsHint								= "最長可輸入10個字符";
			setSecurityQuestionAnswerText				= "設置密保問題答案";
			setSecurityAnswerText						= "設置密保答案";
			bindEmailVerifyText							= "綁定郵箱驗證";
			bindNewEmailVerifyText						= "綁定新郵箱驗證";
			forgotPasswordOptionText					= "我忘記了密碼";
			forgotAccountOptionText						= "我忘記了帳號";
			selectQuestionText							= "請選擇問題";
			forgotAccountAndPasswordOptionText			= "我忘記了帳號和密碼";
			phoneLoginText								= "手機登入";
			accountLoginText							= "帳號登入";
			accountRegisterText							= "賬號註冊";
			quickRegisterText							= "快速注册";
			mainAccountLoginWarning						= "當前正使用主體帳號登入遊戲，主體帳號下所創建的所有遊戲角色均不可出售。是否要重新選擇小號進入遊戲？";
			mainAccountLoginNote						= "注：使用主體帳號直接登入，則遊戲角色資訊不可交易/回收！";
			loginDirectlyNotRecommendedText				= "（不建議）直接登入遊戲";
			loginWithSubAccountText						= "使用小號登入";
			enterGameText								= "進入遊戲";
			voiceCodeLinkText							= "收不到簡訊？<a href=a>點擊獲取語音驗證碼</a>";
			unregisteredAutoRegisterText				= "未注册的用戶直接注册登入";
			retrievePasswordText						= "找回密碼";
			imageUploadUnsupportedText					= "當前遊戲暫不支持上傳圖片";
			noAccountYetText							= "還沒賬號?";
			goRegisterText								= "去註冊";
			enterAccountToRetrieveHint					= "請輸入想要找回密碼的帳號";
			enterLoginAccountHint						= "請輸入您的登錄賬號";
			enterPhoneOrUsernameHint					= "請輸入手機號/用戶名";
			enterUsernameHint							= "請輸入用戶名";
			enterUsernamePhoneOrEmailHint				= "請輸入用戶名/手機號/郵箱";
			enterPhoneOrUsernameAltHint					= "請輸入手機號或用戶名";
			resetPasswordText							= "重置密碼";
			mainAccountLoginText						= "主號登入";
			selectAccountToLoginText					= "請選擇帳號登入";
			emptyAccountText							= "暫無帳號記錄";
			loginInvalidReloginText						= "登入失效，請重新登入";
			screenshotSavedText							= "截圖已保存至相册";
			enterPasswordHint							= "請輸入密碼";
			randomAccountGeneratedText					= "以下帳號由系統隨機生成";
			useExistingAccountNote						= "註: 建議使用現有遊戲平臺賬號。";
			recentLoginText								= "最近登入：";
			usernameEmptyText							= "用戶名不能為空";
			loggingInText								= "正在登入...";
			loginFirstText								= "請先登錄";
			registeringText								= "正在注册...";
			loginInvalidText							= "登入失效";
			loginExpiredText							= "登入過期";
			accountErrorReason							= "帳號異常";
			notLoggedInText								= "當前未登錄";
			poorNetworkText								= "網絡狀況不佳";
			tryReloginText								= "是否嘗試重新登入";
			reloginText									= "重新登入";
			setNicknameText								= "設定昵稱";
			enterNicknameHint							= "請輸入昵稱";
			comingSoonText								= "敬請期待";
			serverOpenReminderText						= "開服提醒";
			firstServerOpenTimeText						= "首服開服時間";
			goRealNameVerifyText						= "去實名認證";
			realNameRequiredText						= "需要實名認證";
			cancelVerifyWarningText						= "取消認證將無法繼續遊戲";
			goVerifyText								= "去認證";
			minorProtectionNoticeTitle					= "未成年玩家保護須知";
			continueGameText							= "繼續遊戲";
			refuseText									= "殘忍拒絕";
			identityPrivacyNote							= "您的資訊將會被加密並僅用作身份認證，不會被分享給協力廠商";
			quickRegisterBindBeforePayText				= "當前帳號為一鍵注册，必須綁定手機號後才能充值";
			quickRegisterBindSuggestText				= "當前帳號為一鍵注册，綁定手機號保障帳戶安全";
			pleaseReloginText							= "請重新登入";
			rememberPasswordText						= "記住密碼";
			confirmLogoutText							= "確認登出";
			logoutNoticeText							= "登出後部分遊戲需要點擊遊戲內的按鈕才能呼出登入視窗";
			antiAddictionSystemTitle					= "防沉迷系統";
			antiAddictionRuleIntro						= "據國家相關規定，請完成實名認證；未成年玩家將受到以下遊戲健康限制：";
			// As in the simplified branch, \n rather than <br> separates the two items.
			antiAddictionRuleList						= "1.可玩遊戲時間段將受到限制\n2.遊戲充值金額將受到限制";
			enterRealNameHint							= "請輸入您的真實姓名";
			enterIdNumberHint							= "請輸入您的身份證號";
			verifyNowText								= "立即認證";
			submitVerifyText							= "提交認證";
			collapseText								= "收起";
			settingsText								= "設置";
			vipPriceTableText							= "VIP價格表";
			vipPriceTableNote							= "部分遊戲月卡、基金、理財、禮包不算VIP經驗和充值，此錶由遊戲廠商提供，僅供參考。如與實際不符，請以遊戲內為准，詳細諮詢客服。";
			toolboxText									= "工具箱";
			openGameBoxText								= "打開遊戲盒";
			mineText									= "我的";
			platformCoinText							= "平臺幣";
			goRechargeText								= "去充值";
			svipCenterText								= "SVIP中心";
			svipMemberText								= "SVIP會員";
			maxCoinRebateText							= "最高立返50000金幣";
			savingPlayCardText							= "省錢暢玩卡";
			savingCardText								= "省錢卡";
			dailyCoinGiftText							= "金幣天天送";
			mySubAccountsText							= "我的小號";
			consumptionRecordText						= "消費記錄";
			messageCenterText							= "消息中心";
			myRebateText								= "我的返利";
			changePasswordText							= "修改密碼";
			bindPhoneText								= "綁定手機";
			realNameVerifyText							= "實名認證";
			realNameLawNotice							= "根據國家相關法律，需要進行實名認證";
			verifiedText								= "已認證";
			authenticatedTip							= "您已完成實名認證";
			underReviewText								= "稽核中";
			expireText									= "到期";
			subAccountRecycleText						= "小號回收";
			personalCenterText							= "個人中心";
			editProfileText								= "編輯個人資料";
			recordListHeader							= "基本資訊";
			rechargePlatformCoinText					= "充值平臺幣";
			noPlatCoinUrlMessage						= "暫未開放平臺幣充值";
			accountText									= "帳號";
			passwordText								= "密碼";
			nicknameText								= "昵稱";
			platformCoinBalanceText						= "平臺幣餘額";
			voucherText									= "代金券";
			myVoucherText								= "我的代金券";
			svipVoucherShortText						= "SVIP券";
			svipVoucherText								= "SVIP代金券";
			noVoucherText								= "暫無代金券";
			voucherDetailText							= "代金券詳情";
			nameLabelText								= "名稱";
			amountText									= "金額";
			validityText								= "有效期";
			applicableGameText							= "適用遊戲";
			usageConditionText							= "使用條件";
			detailText									= "詳情";
			claimText									= "領取";
			claimedText									= "已領取";
			svipExclusiveText							= "SVIP專屬";
			voucherUsageTip								= "領券後在遊戲內選擇代金券支付即可抵用";
			floatTip									= "您有代金券可領取";
			payInGameText								= "在遊戲內支付";
			// validUntilFormat and minimumSpendFormat keep %s here too, so the same String or
			// number arguments work in both scripts.
			validUntilFormat							= "有效期至：%s";
			yuanText									= "元";
			minimumSpendFormat							= "滿%s元可用";
			THRESHOLD_PREFIX							= "單筆充值";
			usableText									= "可使用";
			USE_BUTTON_TEXT								= "去使用";
			usedText									= "已使用";
			expiredText									= "已過期";
			claimVoucherText							= "領代金券";
			TAKEN_BUTTON								= "已領取";
			RECEIVED_TEXT								= "已領取";
			activateNowText								= "馬上開通";
			svipMemberTitle								= "SVIP會員";
			activateSavingCardText						= "開通省錢暢玩卡";
			activateSvipVoucherText						= "開通SVIP會員服務，領專屬代金券";
			dailyVoucherPromoText						= "6元代金券天天拿  低至1.6元/天";
			giftPackText								= "禮包";
			giftVoucherText								= "禮包券";
			gameGiftPackText							= "遊戲禮包";
			myGiftPackText								= "我的禮包";
			quickCopyText								= "快捷複製";
			tapToCopyText								= "點擊可複製";
			allClaimedText								= "已領完";
			copyText									= "複製";
			copyButtonText								= "複製";
			normalGiftPackText							= "普通禮包";
			rechargeGiftPackText						= "充值禮包";
			svipGiftPackText							= "SVIP會員禮包";
			savingCardGiftPackText						= "暢玩卡專享禮包";
			remainingText								= "剩餘";
			giftCodeText								= "禮包碼";
			reasonDescriptionText						= "原因說明";
			giftCodeLabel								= "禮 包 碼 ：";
			rechargeAccountLabel						= "充值賬號：";
			contactMethodText							= "聯系方式";
			remarkLabel									= "備      註 ：";
			// Same tag and colour value as the simplified pattern; only the label characters
			// before the colon differ.
			giftCodeHtmlFormat							= "禮包碼：<font color=#FE6600>%s</font>";
			qqGroupNumberText							= "QQ群號";
			joinGroupText								= "加群";
			usageInstructionsText						= "使用說明";
			copyGiftCodeText							= "複製禮包碼";
			giftCodeCopiedText							= "禮包碼已複製";
			startTimeText								= "開始時間";
			endTimeText									= "結束時間";
			giftPackDetailText							= "禮包詳情";
			giftPackContentText							= "禮包內容";
			usageMethodText								= "使用方法";
			notesText									= "注意事項";
			giftPackTimeText							= "禮包時間";
			// Rebuilt exactly by comePrefixText, gameBoxName and moreWelfareSuffixText as set a
			// few lines below, as in the first branch.
			gameBoxPromoText							= "來Nova遊戲盒，領取更多遊戲福利";
			comePrefixText								= "來";
			moreWelfareSuffixText						= "，領取更多遊戲福利";
			welfareText									= "福利";
			headerLink									= "我的獎勵";
			rewardsLabel								= "我的獎勵";
			exchangeItemText							= "兌換道具";
			checkInGiftText								= "簽到有禮";
			signIn										= "簽到";
			earnCoinsText								= "賺金幣";
			goClaimText									= "前往領取";
			goActivateText								= "前往開通";
			openGameBoxPromoText						= "上Nova遊戲盒";
			gameBoxName									= "Nova遊戲盒";
			goExchangeText								= "前往兌換";
			exchangeText								= "兌換";
			taskCoinsText								= "做任務得金幣";
			expandMoreText								= "展開查看更多";
			goCompleteText								= "去完成";
			completedText								= "已完成";
			achievementTaskText							= "成就任務";
			newbieTaskText								= "新手任務";
			taskTipTitle								= "任務提示";
			rechargeTaskTip								= "在平臺遊戲內使用微信支付/支付寶支付累計充值滿6元，即可完成任務哦~";
			onlineTaskTip								= "遊戲內在線時長滿30分鐘，即可完成任務";
			welfarePromoText							= "超多福利齊奉送";
			usageDetailText								= "使用明細";
			noUsageDetailText							= "暫無使用明細";
			rebateActivityText							= "返利活動";
			rebateActivityDetailText					= "返利活動詳情";
			allText										= "全部";
			currencyRebateText							= "貨幣返利";
			limitedTimeActivityText						= "限時活動";
			longTermActivityText						= "長期活動";
			rebateApplyText								= "返利申請";
			APPLY										= "申請";
			APPLIED										= "已申請";
			fq											= "申請";
			fo											= "已申請";
			noRebateActivityText						= "暫無返利活動";
			rebateGuideText								= "返利指南";
			applyListText								= "申請清單";
			applyRecordText								= "申請記錄";
			nextStepText								= "下一步";
			coinsText									= "金幣";
			rechargeAmountText							= "充值金額";
			subAccountText								= "小號";
			applyStatusText								= "申請狀態";
			autoIssueText								= "自動發放";
			selectSubAccountText						= "選擇小號";
			contactServiceText							= "聯系客服";
			securityQuestionListEmptyText				= "未獲取到密保問題列表數據";
			applyDetailText								= "申請詳情";
			rechargeTimeText							= "充值時間";
			applyTimeText								= "申請時間";
			// As in the first branch, these two labels copy the padded gift-code and remark labels
			// rather than having their own wording.
			actionLabelText								= "禮 包 碼 ：";
			subtitleLabelText							= "備      註 ：";
			paymentLabelText							= "支付方式";
			couponLabelText								= "代 金 券 ：";
			finishTimeLabelText							= "發放時間";
			backToGameText								= "返回遊戲";
			exitGameText								= "退出遊戲";
			rechargeCenterText							= "充值中心";
			rechargeRecordText							= "充值記錄";
			rechargeInstructionsText					= "充值說明";
			rechargeSuccessText							= "充值成功";
			payAmountText								= "支付金額";
			payMethodLabel								= "支付方式：";
			productLabel								= "商品名稱：";
			orderNumberLabel							= "訂 單 號 ：";
			payStatusLabel								= "支付情況：";
			rechargeToLabel								= "充 值 到 ：";
			paySuccessText								= "支付成功";
			payFailedText								= "支付失敗";
			unpaidText									= "未支付";
			paramErrorText								= "參數錯誤";
			minPayAmountText							= "支付金額最少不能低於0.01元";
			payingText									= "正在支付...";
			confirmCancelOrderText						= "確認取消當前訂單？";
			cancelOrderText								= "取消訂單";
			unknownGameText								= "未知遊戲";
			cancelledText								= "已取消";
			orderCancelledText							= "訂單已取消";
			completePaymentPromptText					= "請完成支付？";
			paymentIncompleteText						= "未完成支付";
			paymentCompletedText						= "已完成支付";
			gameNoticeText								= "遊戲公告";
			noticeEmpty									= "暫無公告";
			hotActivityText								= "熱門活動";
			viewActivityDetailText						= "查看活動詳情";
			flipToToggleIconText						= "翻一翻隱藏/顯示小圖標";
			dontShowAgainText							= "不再顯示";
			hideText									= "隱藏";
			speedUpText									= "加速器";
			// Contains \n like the simplified text and also ends with a full stop, so the two
			// scripts differ by one trailing character here.
			dragToCloseText								= "拖動至此\n可關閉懸浮窗。";
			speedUpWarningText							= "部分遊戲存在封號、不生效等問題。速度過高可能導致閃退、卡死、請謹慎使用~";
			minimalText									= "極簡";
			autoPlayAssistantText						= "掛機助手";
			planIntroText								= "方案介紹";
			launchText									= "啟動";
			maybeLaterText								= "稍後再說";
			pluginDownloadRequiredText					= "首次啟動需下載運行插件，請先下載";
			downloadingText								= "下載中，請稍等片刻...";
			downloadCompleteText						= "下載完成，掛機助手可啟動啦~";
			installText									= "完成";
			downloadFailedText							= "抱歉，下載失敗請重試";
			redownloadText								= "重新下載";
			confirmDeleteVideoText						= "是否要删除該視頻";
			deleteText									= "删除";
			subAccountVideoText							= "小號視頻";
			subAccountVideoDesc							= "小號視頻可用於小號交易時進行展示，小號出售選擇視頻。";
			goSubAccountTradeText						= "去小號交易";
			uploadText									= "上傳";
			startText									= "開始";
			uploadingText								= "上傳中...";
			recordErrorText								= "錄屏出現錯誤";
			recordInitFailedText						= "錄屏初始化失敗";
			createFolderFailedText						= "創建資料夾失敗";
			recordUnsupportedText						= "當前手機系統版本不支持錄屏";
			noNetworkText								= "當前無網絡連接，請檢查網絡設定";
			closeRecordingWarningText					= "關閉後則無法上傳當前視頻，如需再次上傳，請重新錄製 ";
			videoUploadFailedText						= "視頻上傳失敗，請重試！";
			fullScreenAdaptationTip						= "當前遊戲未適配高版本安卓系統，若不能正常使用請嘗試到設定裏打開[全屏顯示] ";
			urlEmptyText								= "Url不能為空";
			copySuccessText								= "複製成功，請儘快使用";
			tryLaterText								= "請稍後再試";
			queryingText								= "正在査詢...";
			connectTimeoutText							= "連接超時";
			dataExceptionText							= "數據异常";
			requestFailedText							= "請求失敗";
			checkNetworkText							= "請檢查網絡";
			refreshedText								= "已重繪";
			vipLevelText								= "VIP等級";
			warningText									= "警告";
			errorText									= "錯誤";
			closeText									= "關閉";
			goDownloadText								= "去下載";
			updateGameText								= "更新遊戲";
			backToGameBoxText							= "返回遊戲盒";
			downloadText								= "下載";
			// The \n after the comma puts the download question on its own line in plain text
			// display.
			gameBoxNotInstalledText						= "尚未安裝Nova遊戲app,\n是否前往下載";
			installPermissionDeniedText					= "未獲取到安裝權限";
			confirmText									= "確認";
			requestCancelledText						= "request已經取消，在分發時finish";
			taskCancelledText							= "任務已經取消";
			responseAlreadyDeliveredText				= "已經分發過本響應";
			feedbackText								= "問題迴響";
			webPageLoadFailedText						= "網頁加載失敗，請檢查網絡";
			reloadText									= "重新加載";
			closePageText								= "關閉頁面";
			HOME										= "首頁";
			noTitleFlag									= "無標題";
			hourUnitText								= "時";
			minuteUnitText								= "分";
			packageNameEmptyText						= "包名不能為空";
			qqNotDetectedText							= "未檢測到QQ";
			clearText									= "清除";
			dragText									= "拖動";
			loadingMoreText								= "正在加載...";
			reachedBottomText							= "已經到底了哦~~";
			loadCompleteText							= "加載完成";
			noContentText								= "暫無內容";
			editText									= "修改";
			lastUsedText								= "上次使用";
			onSaleText									= "出售中";
			unavailableText								= "不可用";
			switchText									= "切换";
			currentText									= "當前";
			programErrorText							= "程式异常，請將此介面截圖發送給客服";
			dontRemindTodayText							= "今日不再提示";
			dontRemindAgainText							= "不再提示";
			nextTimeText								= "下次再說";
			goOpenText									= "去打開";
			notRunningOnHaimaCloudText					= "沒有運行在海馬雲";
			notInCloudTip								= "當前未在雲端運行";
			// Final assignment of the branch. After this line every field set in this branch holds
			// traditional text, and LanguageConfig.language is 1.
			contactSupportText							= "請聯系客服";
		}
	}
	
	/**
	 * Private, so other classes never read the brand directly. It exists to be concatenated into
	 * other texts inside selectLanguage and is assigned first in each branch.
	 */
	private static String brandName;
	/**
	 * Private like brandName; it is concatenated into privacyUpdateMessage and
	 * permissionIntroMessage.
	 */
	private static String sdkName;
	
	/**
	 * The public fields below are read directly by other code. They are not final because
	 * selectLanguage reassigns them. They also have no initializers, so the values the static
	 * block wrote survive these declarations, and the JVM finishes that block before another
	 * class's first read.
	 */
	public static String gameName;										//游戏
	public static String warmTipTitle;									//温馨提示
	public static String networkErrorMessage;							//网络请求错误，请重试
	public static String laterText;										//以后再说
	public static String noRecordText;									//没有记录~
	public static String noticeTitle;									//公告
	public static String okText;										//确定
	/**
	 * Separate from okText although both get the same text; cancel beside cancelText is another
	 * such pair.
	 */
	public static String confirm;										//确定
	public static String exitText;										//退出
	public static String cancelText;									//取消
	public static String cancel;										//取消
	public static String pleaseWaitText;								//请稍后...
	public static String loadingText;									//加载中...
	public static String tapToRetryText;								//点击重试
	public static String retryText;										//重试
	public static String noDataText;									//暂无数据
	public static String submitText;									//提交
	public static String gotItText;										//我知道了
	public static String popupConfirmText;								//我知道了
	public static String dataErrorText;									//数据异常
	public static String unknownValueText;								//未知
	public static String noneText;										//无
	public static String dayUnitText;									//天
	public static String privacyUpdateTitle;							//隐私政策更新提示
	public static String privacyUpdateMessage;							//隐私政策更新正文，含用户协议和隐私政策链接
	public static String permissionIntroMessage;						//为了提供优质的游戏服务，系统可能获取以下基础权限授权
	public static String privacyPolicyText;								//隐私政策
	public static String userAgreementText;								//用户协议
	public static String serviceAndPrivacyTitle;						//服务协议及隐私保护
	public static String deviceInfoPermissionTitle;						//设备信息
	public static String deviceInfoPermissionDesc;						//读取唯一设备识别符，保障账号使用安全
	public static String microphonePermissionTitle;						//麦克风
	public static String microphonePermissionDesc;						//实现游戏语音传输、录屏分享及客服语音功能
	public static String storagePermissionTitle;						//储存空间
	public static String storagePermissionDesc;							//实现应用程序对游戏资源及相关文件的缓存与取用
	public static String disagreeText;									//不同意
	public static String agreeText;										//同意
	public static String agreeAndEnterText;								//同意并进入
	public static String disagreeWarningMessage;						//不同意授权【用户协议】和【隐私政策】将无法进行游戏
	public static String revokeAndExitConfirm;							//是否确认取消授权并退出游戏
	public static String revokeAndReturnBoxConfirm;						//是否确认取消授权并返回盒子
	public static String agreementPromptMessage;						//为了更好地保障您的合法权益，请您阅读并同意以下协议《用户协议》和《隐私协议》
	public static String revokeAuthorizationText;						//取消授权
	public static String reconsiderText;								//我再想想
	public static String viewInGameBoxText;								//请到游戏盒内查看
	public static String appNotFoundText;								//未找到相关应用
	public static String openFailedTitle;								//打开失败
	public static String gameBoxVersionTooLowText;						//游戏盒版本过低
	public static String upgradeGameBoxText;							//请升级到最新版游戏盒
	/**
	 * Despite the constant-style name, this is an ordinary mutable static field reassigned by
	 * every selectLanguage call; THRESHOLD_PREFIX, USE_BUTTON_TEXT, TAKEN_BUTTON, RECEIVED_TEXT,
	 * APPLY, APPLIED and HOME behave the same way.
	 */
	public static String BOX_START_FAILED;								//打开游戏盒失败
	public static String claimInGameBoxText;							//请到游戏盒内领取
	public static String uriParseFailedText;							//uri解析失败
	public static String unofficialVersionWarning;						//您当前使用的游戏为非官方版本，谨防受骗，请前往官网下载官方版
	public static String oneTapLoginText;								//一键登录
	public static String otherMethodsText;								//其他方式
	public static String quickLoginText;								//快速登录
	public static String loginText;										//登录
	public static String registerText;									//注册
	public static String loginSuccessText;								//登录成功
	public static String loginFailed;									//登录失败
	public static String getVerifyCodeText;								//获取验证码
	/**
	 * Both branches set this pattern, so a format call on it from another class sees whichever
	 * script the last selectLanguage call installed, not null.
	 */
	public static String getCodeAgainFormat;							//再次获取(%d)
	public static String resendCountdownFormat;							//%dS 重新获取
	public static String enterVerifyCodeHint;							//请输入验证码
	public static String emailVerifyCodeText;							//邮箱验证码
	public static String enterAccountPasswordHint;						//请输入账号密码
	public static String forgotPasswordText;							//忘记密码?
	public static String enterSecurityAnswerHint;						//请输入您的密保答案
	public static String readAndAgreeText;								//我已经详细阅读并同意
	public static String loginMeansAgreeText;							//登录即代表您已同意
	public static String antiAddictionNoticeText;						//1.应国家未成年防沉迷政策要求，将限制未成年人每日游戏时间，充值等，详情请查看
	public static String antiAddictionPolicyLinkText;					//《防沉迷政策》
	public static String antiAddictionPolicyText;						//防沉迷政策
	public static String realNameNoticeText;							//2.实名认证通过后，不可更改，请如实填写
	public static String registerMeansAgreeText;						//注册即代表您已同意
	public static String userAgreementTitle;							//用户协议
	public static String userAgreementLinkText;							//《用户协议》
	public static String privacyPolicyLinkText;							//《隐私政策》
	public static String readAgreementsFirstText;						//请先阅读并同意用户协议和隐私政策
	public static String importantReminderTitle;						//重要提醒
	public static String unbindPhoneWarning;							//解绑手机后将不能使用手机号登录APP和游戏，请一定牢记您的用户名：
	public static String bindSuccessText;								//绑定成功
	public static String unbindSuccessText;								//解绑成功
	public static String bindPhoneBenefitText;							//绑定手机号，保障账户安全，同时快速找回密码
	public static String unbindPhoneText;								//解绑手机
	public static String bindPhoneFirstText;							//请先绑定手机
	public static String bindNowText;									//立即绑定
	public static String bindPhoneNumberText;							//绑定手机号
	public static String passwordEmptyText;								//密码不能为空
	public static String enterPhoneNumberHint;							//请输入手机号码
	public static String enterPasswordAgainHint;						//请再次输入密码
	public static String passwordMismatchText;							//两次输入的密码不一致
	public static String enterNewPasswordHint;							//请输入新密码
	public static String enterNewPasswordAgainHint;						//请再次输入新密码
	public static String passwordFormatHint;							//请输入8~16位数字或字母
	public static String enterYourNewPasswordHint;						//请输入您的新密码
	/**
	 * The argument passed for %s is inserted into HTML as given; this pattern does not escape its
	 * characters.
	 */
	public static String changingPasswordForUserFormat;					//您正在修改用户<font color=#FE6600>%s</font>的密码
	public static String aboutSubAccountTitle;							//关于小号
	public static String subAccountRule1;								//您可以在一个游戏里创建最多10个小号
	public static String subAccountRule2;								//各小号相互独立。等同于一个平台账号在每个游戏里可以创建多个子账号。
	public static String subAccountRule3;								//在交易中心，可以将小号出售，同时不影响其他小号正常游戏。
	public static String subAccountRule4;								//小号账号为新建角色，若进入原游戏角色，请选择“不使用小号,进入游戏”，但该角色不可交易
	public static String bindPhoneTipTitle;								//手机号绑定提示
	public static String bindPhoneTipMessage;							//您还未绑定手机号码，账号安全系数较低，请尽快绑定您的手机号码，以免造成不必要的损失。
	public static String goBindText;									//去绑定
	public static String confirmDeleteAccountText;						//确认要删除账号？
	public static String tipTitle;										//提示
	public static String gotItDontRemindText;							//我已经知道了，不再提示
	public static String continueToGameText;							//继续进入游戏
	public static String selectSubAccountToEnterText;					//选择小号进入
	public static String addSubAccountText;								//添加小号
	public static String addText;										//添加
	public static String editSubAccountNicknameText;					//修改小号昵称
	public static String confirmEditText;								//确认修改
	public static String subAccountNameTooLongText;						//小号名称不能超过8个字符
	public static String enterSubAccountNameHint;						//请输入小号名称
	public static String enterEmailHint;								//请输入邮箱
	public static String switchAccountText;								//切换账号
	public static String autoLoggingInText;								//自动登录中
	public static String selectMethodText;								//选择方式
	public static String bindEmailText;									//绑定邮箱
	public static String changeBoundEmailText;							//更换绑定邮箱
	public static String setSecurityQuestionText;						//请设置密保问题
	public static String enterSecurityQuestionAnswerHint;				//请输入密保问题答案
	public static String selectSecurityQuestionText;					//请选择密保问题
	public static String changingPasswordAccountText;					//您正在修改密码的账号
	public static String maxTenCharsHint;								//最长可输入10个字符
	public static String setSecurityQuestionAnswerText;					//设置密保问题答案
	public static String setSecurityAnswerText;							//设置密保答案
	public static String bindEmailVerifyText;							//绑定邮箱验证
	public static String bindNewEmailVerifyText;						//绑定新邮箱验证
	public static String forgotPasswordOptionText;						//我忘记了密码
	public static String forgotAccountOptionText;						//我忘记了账号
	public static String selectQuestionText;							//请选择问题
	public static String forgotAccountAndPasswordOptionText;			//我忘记了账号和密码
	public static String phoneLoginText;								//手机登录
	public static String accountLoginText;								//账号登录
	public static String accountRegisterText;							//账号注册
	public static String quickRegisterText;								//快速注册
	public static String mainAccountLoginWarning;						//当前正使用主体账号登录游戏，主体账号下所创建的所有游戏角色均不可出售。是否要重新选择小号进入游戏？
	public static String mainAccountLoginNote;							//注：使用主体账号直接登录，则游戏角色信息不可交易/回收！
	public static String loginDirectlyNotRecommendedText;				//（不建议）直接登录游戏
	public static String loginWithSubAccountText;						//使用小号登录
	public static String enterGameText;									//进入游戏
	public static String voiceCodeLinkText;								//收不到短信？点击获取语音验证码
	public static String unregisteredAutoRegisterText;					//未注册的用户直接注册登录
	public static String retrievePasswordText;							//找回密码
	public static String imageUploadUnsupportedText;					//当前游戏暂不支持上传图片
	public static String noAccountYetText;								//还没账号?
	public static String goRegisterText;								//去注册
	public static String enterAccountToRetrieveHint;					//请输入想要找回密码的账号
	public static String enterLoginAccountHint;							//请输入您的登录账号
	public static String enterPhoneOrUsernameHint;						//请输入手机号/用户名
	public static String enterUsernameHint;								//请输入用户名
	public static String enterUsernamePhoneOrEmailHint;					//请输入用户名/手机号/邮箱
	public static String enterPhoneOrUsernameAltHint;					//请输入手机号或用户名
	public static String resetPasswordText;								//重置密码
	public static String mainAccountLoginText;							//主号登录
	public static String selectAccountToLoginText;						//请选择账号登录
	public static String emptyAccountText;								//暂无账号记录
	public static String loginInvalidReloginText;						//登录失效，请重新登录
	public static String screenshotSavedText;							//截图已保存至相册
	public static String enterPasswordHint;								//请输入密码
	public static String randomAccountGeneratedText;					//以下账号由系统随机生成
	public static String useExistingAccountNote;						//注: 建议使用现有游戏平台账号。
	public static String recentLoginText;								//最近登录：
	public static String usernameEmptyText;								//用户名不能为空
	public static String loggingInText;									//正在登录
	public static String loginFirstText;								//请先登录
	public static String registeringText;								//正在注册
	public static String loginInvalidText;								//登录失效
	public static String loginExpiredText;								//登录过期
	public static String accountErrorReason;							//账号异常
	public static String notLoggedInText;								//当前未登录
	public static String poorNetworkText;								//网络状况不佳
	public static String tryReloginText;								//是否尝试重新登录
	public static String reloginText;									//重新登录
	public static String setNicknameText;								//设置昵称
	public static String enterNicknameHint;								//请输入昵称
	public static String comingSoonText;								//敬请期待
	public static String serverOpenReminderText;						//开服提醒
	public static String firstServerOpenTimeText;						//首服开服时间
	public static String goRealNameVerifyText;							//去实名认证
	public static String realNameRequiredText;							//需要实名认证
	public static String cancelVerifyWarningText;						//取消认证将无法继续游戏
	public static String goVerifyText;									//去认证
	public static String minorProtectionNoticeTitle;					//未成年玩家保护须知
	public static String continueGameText;								//继续游戏
	public static String refuseText;									//残忍拒绝
	public static String identityPrivacyNote;							//您的信息将会被加密并仅用作身份认证，不会被分享给第三方
	public static String quickRegisterBindBeforePayText;				//当前账号为一键注册，必须绑定手机号后才能充值
	public static String quickRegisterBindSuggestText;					//当前账号为一键注册，绑定手机号保障账户安全
	public static String pleaseReloginText;								//请重新登录
	public static String rememberPasswordText;							//记住密码
	public static String confirmLogoutText;								//确认退出登录
	public static String logoutNoticeText;								//退出登录后部分游戏需要点击游戏内的按钮才能呼出登录窗口
	public static String antiAddictionSystemTitle;						//防沉迷系统
	public static String antiAddictionRuleIntro;						//据国家相关规定，请完成实名认证；未成年玩家将受到以下游戏健康限制：
	/**
	 * Holds a real newline character, not the backslash and n that the trailing comment shows.
	 */
	public static String antiAddictionRuleList;							//1.可玩游戏时间段将受到限制\n2.游戏充值金额将受到限制
	public static String enterRealNameHint;								//请输入您的真实姓名
	public static String enterIdNumberHint;								//请输入您的身份证号
	public static String verifyNowText;									//立即认证
	public static String submitVerifyText;								//提交认证
	public static String collapseText;									//收起
	public static String settingsText;									//设置
	public static String vipPriceTableText;								//VIP价格表
	public static String vipPriceTableNote;								//部分游戏月卡、基金、理财、礼包不算VIP经验和充值，此表由游戏厂商提供，仅供参考。如与实际不符，请以游戏内为准，详细咨询客服。
	public static String toolboxText;									//工具箱
	public static String openGameBoxText;								//打开游戏盒
	public static String mineText;										//我的
	public static String platformCoinText;								//平台币
	public static String goRechargeText;								//去充值
	public static String svipCenterText;								//SVIP中心
	public static String svipMemberText;								//SVIP会员
	public static String maxCoinRebateText;								//最高立返50000金币
	public static String savingPlayCardText;							//省钱畅玩卡
	public static String savingCardText;								//省钱卡
	public static String dailyCoinGiftText;								//金币天天送
	public static String mySubAccountsText;								//我的小号
	public static String consumptionRecordText;							//消费记录
	public static String messageCenterText;								//消息中心
	public static String myRebateText;									//我的返利
	public static String changePasswordText;							//修改密码
	public static String bindPhoneText;									//绑定手机
	public static String realNameVerifyText;							//实名认证
	public static String realNameLawNotice;								//根据国家相关法律，需要进行实名认证
	public static String verifiedText;									//已认证
	public static String authenticatedTip;								//您已完成实名认证
	public static String underReviewText;								//审核中
	public static String expireText;									//到期
	public static String subAccountRecycleText;							//小号回收
	public static String personalCenterText;							//个人中心
	public static String editProfileText;								//编辑个人资料
	public static String recordListHeader;								//基本信息
	public static String rechargePlatformCoinText;						//充值平台币
	public static String noPlatCoinUrlMessage;							//暂未开放平台币充值
	public static String accountText;									//账号
	public static String passwordText;								//密码
	public static String nicknameText;									//昵称
	public static String platformCoinBalanceText;						//平台币余额
	public static String voucherText;									//代金券
	public static String myVoucherText;									//我的代金券
	public static String svipVoucherShortText;							//SVIP券
	public static String svipVoucherText;								//SVIP代金券
	public static String noVoucherText;									//暂无代金券
	public static String voucherDetailText;								//代金券详情
	public static String nameLabelText;									//名称
	public static String amountText;									//金额
	public static String validityText;									//有效期
	public static String applicableGameText;							//适用游戏
	public static String usageConditionText;							//使用条件
	public static String detailText;									//详情
	public static String claimText;										//领取
	public static String claimedText;									//已领取
	public static String svipExclusiveText;								//SVIP专属
	public static String voucherUsageTip;								//领券后在游戏内选择代金券支付即可抵用
	public static String floatTip;										//您有代金券可领取
	public static String payInGameText;									//在游戏内支付
	/**
	 * Formatting needs one argument. Extra arguments are ignored by String.format, and a missing
	 * one throws MissingFormatArgumentException.
	 */
	public static String validUntilFormat;								//有效期至：%s
	public static String yuanText;										//元
	public static String minimumSpendFormat;							//满%s元可用
	/**
	 * A prefix phrase with no placeholder and no trailing space, so any separator between it and
	 * an amount has to come from the caller.
	 */
	public static String THRESHOLD_PREFIX;								//单笔充值
	public static String usableText;									//可使用
	public static String USE_BUTTON_TEXT;								//去使用
	public static String usedText;										//已使用
	public static String expiredText;									//已过期
	public static String claimVoucherText;								//领代金券
	public static String TAKEN_BUTTON;									//已领取
	/**
	 * Third field holding the claimed text, alongside claimedText and TAKEN_BUTTON.
	 */
	public static String RECEIVED_TEXT;									//已领取
	public static String activateNowText;								//马上开通
	public static String svipMemberTitle;								//SVIP会员
	public static String activateSavingCardText;						//开通省钱畅玩卡
	public static String activateSvipVoucherText;						//开通SVIP会员服务，领专属代金券
	public static String dailyVoucherPromoText;							//6元代金券天天拿  低至1.6元/天
	public static String giftPackText;									//礼包
	public static String giftVoucherText;								//礼包券
	public static String gameGiftPackText;								//游戏礼包
	public static String myGiftPackText;								//我的礼包
	public static String quickCopyText;									//快捷复制
	public static String tapToCopyText;									//点击可复制
	public static String allClaimedText;								//已领完
	public static String copyText;										//复制
	public static String copyButtonText;								//复制
	public static String normalGiftPackText;							//普通礼包
	public static String rechargeGiftPackText;							//充值礼包
	public static String svipGiftPackText;								//SVIP会员礼包
	public static String savingCardGiftPackText;						//畅玩卡专享礼包
	public static String remainingText;									//剩余
	public static String giftCodeText;									//礼包码
	public static String reasonDescriptionText;							//原因说明
	public static String giftCodeLabel;									//礼 包 码 ：
	public static String rechargeAccountLabel;							//充值账号：
	public static String contactMethodText;								//联系方式
	public static String remarkLabel;									//备      注 ：
	/**
	 * The colour value inside the pattern is fixed; only the %s argument varies.
	 */
	public static String giftCodeHtmlFormat;							//礼包码：<font color=#FE6600>%s</font>
	public static String qqGroupNumberText;								//QQ群号
	public static String joinGroupText;									//加群
	public static String usageInstructionsText;							//使用说明
	public static String copyGiftCodeText;								//复制礼包码
	public static String giftCodeCopiedText;							//礼包码已复制
	public static String startTimeText;									//开始时间
	public static String endTimeText;									//结束时间
	public static String giftPackDetailText;							//礼包详情
	public static String giftPackContentText;							//礼包内容
	public static String usageMethodText;								//使用方法
	public static String notesText;										//注意事项
	public static String giftPackTimeText;								//礼包时间
	public static String gameBoxPromoText;								//来游戏盒，领取更多游戏福利
	public static String comePrefixText;								//来
	/**
	 * Starts with a full-width comma, so when it is appended to gameBoxName it separates the name
	 * from the rest of the sentence.
	 */
	public static String moreWelfareSuffixText;							//，领取更多游戏福利
	public static String welfareText;									//福利
	public static String headerLink;									//我的奖励
	public static String rewardsLabel;									//我的奖励
	public static String exchangeItemText;								//兑换道具
	public static String checkInGiftText;								//签到有礼
	public static String signIn;										//签到
	public static String earnCoinsText;									//赚金币
	public static String goClaimText;									//前往领取
	public static String goActivateText;								//前往开通
	public static String openGameBoxPromoText;							//上游戏盒
	public static String gameBoxName;									//游戏盒
	public static String goExchangeText;								//前往兑换
	public static String exchangeText;									//兑换
	public static String taskCoinsText;									//做任务得金币
	public static String achievementTaskText;							//成就任务
	public static String newbieTaskText;								//新手任务
	public static String taskTipTitle;									//任务提示
	public static String rechargeTaskTip;								//在平台游戏内使用微信支付/支付宝支付累计充值满6元，即可完成任务哦~
	public static String onlineTaskTip;									//游戏内在线时长满30分钟，即可完成任务
	public static String expandMoreText;								//展开查看更多
	public static String goCompleteText;								//去完成
	public static String completedText;									//已完成
	public static String welfarePromoText;								//超多福利齐奉送
	public static String usageDetailText;								//使用明细
	public static String noUsageDetailText;								//暂无使用明细
	public static String rebateActivityText;							//返利活动
	public static String rebateActivityDetailText;						//返利活动详情
	public static String allText;										//全部
	public static String currencyRebateText;							//货币返利
	public static String limitedTimeActivityText;						//限时活动
	public static String longTermActivityText;							//长期活动
	public static String rebateApplyText;								//返利申请
	public static String APPLY;											//申请
	public static String APPLIED;										//已申请
	public static String fq;											//申请
	public static String fo;											//已申请
	public static String noRebateActivityText;							//暂无返利活动
	public static String rebateGuideText;								//返利指南
	public static String applyListText;									//申请列表
	public static String applyRecordText;								//申请记录
	public static String nextStepText;									//下一步
	public static String coinsText;										//金币
	public static String rechargeAmountText;							//充值金额
	public static String subAccountText;								//小号
	public static String applyStatusText;								//申请状态
	public static String autoIssueText;									//自动发放
	public static String selectSubAccountText;							//选择小号
	public static String contactServiceText;							//联系客服
	public static String securityQuestionListEmptyText;					//未获取到密保问题列表数据
	public static String applyDetailText;								//申请详情
	public static String rechargeTimeText;								//充值时间
	public static String applyTimeText;									//申请时间
	/**
	 * Named like an action label but holds the padded gift-code label text.
	 */
	public static String actionLabelText;								//礼 包 码 ：
	public static String subtitleLabelText;								//备      注 ：
	public static String paymentLabelText;								//支付方式
	public static String couponLabelText;								//代 金 券 ：
	public static String finishTimeLabelText;							//发放时间
	public static String backToGameText;								//返回游戏
	public static String exitGameText;									//退出游戏
	public static String rechargeCenterText;							//充值中心
	public static String rechargeRecordText;							//充值记录
	public static String rechargeInstructionsText;						//充值说明
	public static String rechargeSuccessText;							//充值成功
	public static String payAmountText;									//支付金额
	public static String payMethodLabel;								//支付方式：
	public static String productLabel;									//商品名称：
	public static String orderNumberLabel;								//订 单 号 ：
	public static String payStatusLabel;								//支付情况：
	public static String rechargeToLabel;								//充 值 到 ：
	public static String paySuccessText;								//支付成功
	public static String payFailedText;									//支付失败
	public static String unpaidText;									//未支付
	public static String paramErrorText;								//参数错误
	public static String minPayAmountText;								//支付金额最少不能低于0.01元
	public static String payingText;									//正在支付...
	public static String confirmCancelOrderText;						//确认取消当前订单？
	public static String cancelOrderText;								//取消订单
	public static String unknownGameText;								//未知游戏
	public static String cancelledText;									//已取消
	public static String orderCancelledText;							//订单已取消
	public static String completePaymentPromptText;						//请完成支付？
	public static String paymentIncompleteText;							//未完成支付
	public static String paymentCompletedText;							//已完成支付
	public static String gameNoticeText;								//游戏公告
	public static String noticeEmpty;									//暂无公告
	public static String hotActivityText;								//热门活动
	public static String viewActivityDetailText;						//查看活动详情
	public static String flipToToggleIconText;							//翻一翻隐藏/显示小图标
	public static String dontShowAgainText;								//不再显示
	public static String hideText;										//隐藏
	public static String speedUpText;									//加速器
	/**
	 * Holds a real newline, like antiAddictionRuleList.
	 */
	public static String dragToCloseText;								//拖动至此\n可关闭悬浮窗
	public static String speedUpWarningText;							//部分游戏存在封号、不生效等问题。速度过高可能导致闪退、卡死、请谨慎使用~
	public static String minimalText;									//极简
	public static String autoPlayAssistantText;							//挂机助手
	public static String planIntroText;									//方案介绍
	public static String launchText;									//启动
	public static String maybeLaterText;								//稍后再说
	public static String pluginDownloadRequiredText;					//首次启动需下载运行插件，请先下载
	public static String downloadingText;								//下载中，请稍等片刻...
	public static String downloadCompleteText;							//下载完成，挂机助手可启动啦~
	/**
	 * Holds the word for done rather than an install prompt, so go by this value, not the name,
	 * when choosing where to show it.
	 */
	public static String installText;									//完成
	public static String downloadFailedText;							//抱歉，下载失败请重试
	public static String redownloadText;								//重新下载
	public static String confirmDeleteVideoText;						//是否要删除该视频
	public static String deleteText;									//删除
	public static String subAccountVideoText;							//小号视频
	public static String subAccountVideoDesc;							//小号视频可用于小号交易时进行展示，小号出售选择视频。
	public static String goSubAccountTradeText;							//去小号交易
	public static String uploadText;									//上传
	public static String startText;										//开始
	public static String uploadingText;									//上传中...
	public static String recordErrorText;								//录屏出现错误
	public static String recordInitFailedText;							//录屏初始化失败
	public static String createFolderFailedText;						//创建文件夹失败
	public static String recordUnsupportedText;							//当前手机系统版本不支持录屏
	public static String noNetworkText;									//当前无网络连接，请检查网络设置
	public static String closeRecordingWarningText;						//关闭后则无法上传当前视频，如需再次上传，请重新录制
	public static String videoUploadFailedText;							//视频上传失败，请重试！
	public static String fullScreenAdaptationTip;						//当前游戏未适配高版本安卓系统，若不能正常使用请尝试到设置里打开 [全屏显示]
	public static String urlEmptyText;									//Url不能为空
	public static String copySuccessText;								//复制成功，请尽快使用
	public static String tryLaterText;									//请稍后再试
	public static String queryingText;									//正在查询...
	public static String connectTimeoutText;							//连接超时
	public static String dataExceptionText;								//数据异常
	public static String requestFailedText;								//请求失败
	public static String checkNetworkText;								//请检查网络
	public static String refreshedText;									//已刷新
	public static String vipLevelText;									//VIP等级
	public static String warningText;									//警告
	public static String errorText;										//错误
	public static String closeText;										//关闭
	public static String goDownloadText;								//去下载
	public static String updateGameText;								//更新游戏
	public static String backToGameBoxText;								//返回游戏盒
	public static String downloadText;									//下载
	public static String installPermissionDeniedText;					//未获取到安装权限
	public static String gameBoxNotInstalledText;						//尚未安装游戏app,\n是否前往下载
	public static String confirmText;									//确认
	public static String requestCancelledText;							//request已经取消，在分发时finish
	public static String taskCancelledText;								//任务已经取消
	public static String responseAlreadyDeliveredText;					//已经分发过本响应
	public static String feedbackText;									//问题反馈
	public static String webPageLoadFailedText;							//网页加载失败，请检查网络
	public static String reloadText;									//重新加载
	public static String closePageText;									//关闭页面
	/**
	 * Mutable despite the upper-case name, like BOX_START_FAILED.
	 */
	public static String HOME;											//首页
	public static String noTitleFlag;									//无标题
	public static String hourUnitText;									//时
	public static String minuteUnitText;								//分
	public static String packageNameEmptyText;							//包名不能为空
	public static String qqNotDetectedText;								//未检测到QQ
	public static String clearText;										//清除
	public static String dragText;										//拖动
	public static String loadingMoreText;								//正在加载...
	public static String reachedBottomText;								//已经到底了哦~~
	public static String loadCompleteText;								//加载完成
	public static String noContentText;									//暂无内容
	public static String editText;										//修改
	public static String lastUsedText;									//上次使用
	public static String onSaleText;									//出售中
	public static String unavailableText;								//不可用
	public static String switchText;									//切换
	public static String currentText;									//当前
	public static String programErrorText;								//程序异常，请将此界面截图发送给客服
	public static String dontRemindTodayText;							//今日不再提示
	public static String dontRemindAgainText;							//不再提示
	public static String nextTimeText;									//下次再说
	public static String goOpenText;									//去打开
	public static String notRunningOnHaimaCloudText;					//没有运行在海马云
	public static String notInCloudTip;									//当前未在云端运行
	/**
	 * Last field. A new text needs a declaration here plus an assignment in each branch of
	 * selectLanguage, or it stays null.
	 */
	public static String contactSupportText;							//请联系客服
}
