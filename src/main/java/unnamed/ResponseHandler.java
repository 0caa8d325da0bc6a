/*
 * Parses HTTP responses into typed objects for subclasses. A success body is posted as message 200
 * and handled in handleMessage, where decodeResponse and JSON parsing produce the argument for
 * handleSuccess. A failure body goes through decodeFailure and is parsed into the error type for
 * handleFailedResult. The types come from setDataType and setErrorType, or, when unset, from the
 * generic arguments of the direct superclass, which are resolved on first use.
 */
package unnamed;

import android.os.Message;

import com.xd.sdk.network.AsyncHttp.ModelHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseHandler<T, E> extends ModelHttpResponseHandler<T, E> {

  private Type dataType;
  private Type errorType;

  /** 接收字符串后，预处理并解析数据. */
  @Override
  protected void handleMessage(Message msg) {
    switch (msg.what) {
      case 200:
        // A null decoded body or a parse that yields null both end in onFailure with a new
        // HttpFailureException instead of handleSuccess.
        String data = decodeResponse((String) msg.obj);
        T result = null;
        if (data != null) {
          if (dataType == null) {
            resolveTypes();
          }
          result = (T) JsonUtils.getJson(data, dataType);
        }

        if (result != null) {
          handleSuccess(result);
        } else {
          // 解析失败处理
          onFailure(new HttpFailureException());
        }
        break;
      default:
        // Message codes other than 200 keep the base class's handling.
        super.handleMessage(msg);
        break;
    }
  }

  /** 失败响应体反序列化为错误信息对象[E] */
  @Override
  protected void handleFailureMessage(HttpFailureException t, String responseBody) {
    if (responseBody != null) {
      try {
        String data = decodeFailure((String) responseBody);
        E result = null;
        if (data != null) {
          if (errorType == null) {
            resolveTypes();
          }
          result = (E) JsonUtils.getJson(data, errorType);
        }
        // Called even when result is null, so subclasses must cope with a null error object.
        handleFailedResult(t, result);
      } catch (Exception e) {
        e.printStackTrace();
        onFailure(t, responseBody);
      }
    } else {
      // With no body, the error parsing is skipped and onFailure receives an empty string.
      onFailure(t, "");
    }
  }

  /** 交给handleMessage解析成对象 */
  @Override
  protected void sendSuccessMessage(String responseBody) {
    try {
      // Posting message 200 defers decoding and parsing to handleMessage.
      Message msg = obtainMessage(200, responseBody);
      sendMessage(msg);
    } catch (Exception e) {
      sendFailureMessage(new HttpFailureException(e), responseBody);
    }
  }

  protected String decodeResponse(String data) {
    return data;
  }

  protected String decodeFailure(String data) {
    return data;
  }

  /** 从子类声明的泛型参数取得数据类型和错误类型 */
  @SuppressWarnings("unchecked")
  private void resolveTypes() {
    // Only the direct superclass is examined. Example: NotificationHandler extends
    // ContextResponseHandler<NoticeData>, which has one argument, so dataType becomes NoticeData
    // and errorType keeps the ApiResult set earlier. A raw superclass leaves both types unchanged.
    Type superType = getClass().getGenericSuperclass();
    if (superType == null || !(superType instanceof ParameterizedType)) {
      return;
    }
    Type[] types = ((ParameterizedType) superType).getActualTypeArguments();
    if (types != null) {
      if (types.length > 0) {
        dataType = types[0];
      }
      // The error type is taken only when exactly two arguments are declared.
      if (types.length == 2) {
        errorType = types[1];
      }
    }
  }

  public final void setDataType(Type t) {
    this.dataType = t;
  }

  public final void setErrorType(Type t) {
    this.errorType = t;
  }

  /**
   * 服务器反回的数据解析成功，如果服务器反回的是错误的数据格式，或者没有数据，将不会被调用
   *
   * @param result
   */
  public void handleSuccess(T result) {}

  /**
   * 请求失败且有响应内容时被调用，result为解析出的错误信息对象
   *
   * @param t
   * @param result
   */
  public void handleFailedResult(HttpFailureException t, E result) {}

  /**
   * 服务器反回的数据不能解析成数据对象时被调用
   *
   * @param t
   */
  @Override
  public void onFailure(HttpFailureException t) {
  }
}
