package com.dalreren.config;

import android.content.Context;
import android.text.TextUtils;

import com.dalreren.parse.AkVisenHelper;
import com.dalreren.parse.PageParser;
import com.dalreren.parse.a.ConfParser;
import com.dalreren.parse.a.ConfSection;
import com.dalreren.utils.UtilSim;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ConfValues
{
  private static final int VERSION = 6;
  private Context mContext;
  private ConfSection rootSection;

  public ConfValues(Context context)
  {
    this.mContext = context;
  }

  public static int getVersion()
  {
    return VERSION;
  }

  public static boolean supportSmsLogin(Context context)
  {
    String providers = UtilSim.getProvidersString(context);
    if (!TextUtils.isEmpty(providers))
      return PageParser.getInstance(context).getBoolean(providers, "login_support_sms");
    return true;
  }

  public static boolean supportUserNameLogin(Context context)
  {
    String providers = UtilSim.getProvidersString(context);
    if (!TextUtils.isEmpty(providers))
      return PageParser.getInstance(context).getBoolean(providers, "login_support_username");
    return false;
  }

  public boolean analyz()
    throws IOException
  {
    ConfParser parser = ConfParser.newInstance();
    InputStream stream = AkVisenHelper.openConf(this.mContext);
    if (stream != null)
    {
      parser.parse(stream);
      this.rootSection = parser.getRoot().getSection("contants_value");
    }
    return true;
  }

  public String get(String key)
  {
    if (this.rootSection == null)
    {
      try
      {
        analyz();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      if (this.rootSection == null)
        return "";
    }
    return this.rootSection.getValue(key);
  }

  public String get(String key, String defaultValue)
  {
    if (this.rootSection == null)
    {
      try
      {
        analyz();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      if (this.rootSection == null)
        return defaultValue;
    }
    return this.rootSection.getValue(key, defaultValue);
  }

  public String getAccountLoginStr()
  {
    return get("account_login_str");
  }

  public String getChapterUpdateUrl()
  {
    return get("chapter_update_url");
  }

  public String getCmccResetNum()
  {
    return get("reset_sms_cmcc");
  }

  public String getFeeSub()
  {
    return get("fee_sub");
  }

  public String getFeeSubTypeValue()
  {
    return get("fee_sub_type_value");
  }

  public String getFeeSubValue()
  {
    return get("fee_sub_value");
  }

  public String getLoginEntryUrl()
  {
    return get("login_entry_url");
  }

  public String getLoginPreUrl()
  {
    return get("login_pre_url");
  }

  public String getMarketId()
  {
    return get("market_id");
  }

  public String getMonthlyDetailURL()
  {
    return get("monthly_detail_url");
  }

  public String getPcode()
  {
    return get("p_code");
  }

  public String getRM()
  {
    return get("rm");
  }

  public List getRechargeSucessTips()
  {
    String tipsJson = get("recharge_sucess_tips");
    ArrayList tips = new ArrayList();
    try
    {
      if (TextUtils.isEmpty(tipsJson))
        tipsJson = "[\"成功\",\"交易中\",\"稍后\"]";
      JSONArray array = new JSONArray(tipsJson);
      if (array != null)
        for (int i = 0; i < array.length(); i++)
        {
          tips.add(array.optString(i));
        }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return tips;
  }

  public String getRechargeTicValue()
  {
    return get("recharge_tic_value");
  }

  public String getRechargeUrl()
  {
    return get("recharge_url");
  }

  public String getRedirectUri()
  {
    return get("redirect_uri");
  }

  public String getRememberFieldValue()
  {
    return get("remember_field_value");
  }

  public String getSendSms()
  {
    return get("sendSms");
  }

  public String getSendSmsSubValue()
  {
    return get("sendSms_sub_type_value");
  }

  public String getSendSmsValue()
  {
    return get("sendSms_value");
  }

  public String getShelfMarketId()
  {
    return get("shelf_market_id");
  }

  public List getSmsloginRetryDelays()
  {
    String delaysJson = get("smslogin_retry_delays");
    ArrayList delays = new ArrayList();
    try
    {
      if (TextUtils.isEmpty(delaysJson))
        delaysJson = "[3,5,5,8]";
      JSONArray array = new JSONArray(delaysJson);
      if (array != null)
        for (int i = 0; i < array.length(); i++)
        {
          delays.add(array.optInt(i, 3));
        }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return delays;
  }

  public String getSpaceDataUrl()
  {
    return get("my_space_data_url");
  }

  public String getSubType()
  {
    return get("sub_type");
  }

  public String getTelcomTicType()
  {
    return get("telcom_tic_pay_type");
  }

  public String getTelecomResetNum()
  {
    return get("reset_sms_telecom");
  }

  public String getTicPayType()
  {
    return get("tic_paytype");
  }

  public String getTicValues()
  {
    return get("tic_value");
  }

  public String getUnicomResetNum()
  {
    return get("reset_sms_unicom");
  }

  public String getUnicomTicType()
  {
    return get("unicom_tic_pay_type");
  }

  public String getUnlockAccountContent()
  {
    return get("unlock_account_content");
  }

  public String getUnlockAccountNum()
  {
    return get("unlock_account_num");
  }

  public String getUpdateUserstateContent()
  {
    return get("update_userstate_content");
  }

  public String getUpdateUserstateNum()
  {
    return get("update_userstate_num");
  }

  public String getfMsisdn()
  {
    return get("f_msisdn");
  }
}
