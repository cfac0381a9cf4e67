/*
 * Manages one Netty client channel to the device. connectDevice builds the event loop group and
 * bootstrap lazily and starts an asynchronous connect, and the inbound ClientHandler stores the
 * channel context once the channel becomes active. State comes from the fields alone: connected
 * means a context is held, and connecting means a connect future exists and is not done. Received
 * bytes go to the CallBack, while connect success, failure, loss and disconnect are reported to
 * the ConnectListener. doClean releases the context, the future and the group, so the next
 * connectDevice builds a new group.
 */
package com.calverel.library;

import android.util.Log;

import com.calverel.library.listener.ConnectListener;
import com.calverel.library.util.CallBack;
import com.calverel.library.util.CalveRelLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

class DeviceCommunication {

  private static final String TAG = "DeviceCommunication";
  private Bootstrap mBootstrap;
  private ChannelFuture mChannelFuture;
  private EventLoopGroup mWorkerGroup;
  private ChannelHandlerContext mChannelHandlerContext;
  private ConnectListener mConnectListener;
  private CallBack mCallBack;

  /**
   * Replaces any earlier listener and callback. A synchronous exception and an unsuccessful
   * connect future are handled the same way, with a clean-up followed by onConnectFailed. Success
   * is reported only from channelActive.
   */
  void connectDevice(final String host, final int port, ConnectListener listener, CallBack callBack) {
    CalveRelLog.infoLog(TAG, "connectDevice " + host + " " +
        port);
    mConnectListener = listener;
    mCallBack = callBack;
    try {
      if (mWorkerGroup == null) {
        mWorkerGroup = new NioEventLoopGroup();
        mBootstrap = new Bootstrap();
        mBootstrap.group(mWorkerGroup);
        mBootstrap.channel(NioSocketChannel.class);
        mBootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        // A connect attempt that takes longer than 2000 ms ends as an unsuccessful future.
        mBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 2000);
        mBootstrap.handler(new ChannelInitializer<SocketChannel>() {

          @Override public void initChannel(SocketChannel ch) throws Exception {

            ChannelPipeline pipeline = ch.pipeline();
            pipeline.addLast(new ClientHandler());
          }
        });
      }

      ChannelFuture channelFuture = mBootstrap.connect(host, port);
      mChannelFuture = channelFuture;
      channelFuture.addListener(new ChannelFutureListener() {

        @Override public void operationComplete(ChannelFuture future) throws Exception {

          CalveRelLog.debugLog(TAG, "connect has finished " + future.isSuccess() + " cause is " + future.cause());
          if (!future.isSuccess()) {
            doClean();

            if (mConnectListener != null) {
              mConnectListener.onConnectFailed();
            }
          }
        }
      });
    } catch (Exception e) {
      Log.e(TAG, "connectDevice: ", e);
      doClean();

      if (mConnectListener != null) {
        mConnectListener.onConnectFailed();
      }
    }
  }

  void disconnect() {
    CalveRelLog.infoLog(TAG, "disconnect");
    doClean();
    if (mConnectListener != null) {
      mConnectListener.onDisconnectSuccess();
    }
  }

  /**
   * Each resource is set to null after release, so isConnected and isConnecting both turn false.
   * Exceptions are only logged.
   */
  void doClean() {
    try {
      if (mChannelHandlerContext != null) {
        mChannelHandlerContext.close();
        mChannelHandlerContext = null;
      }

      if (mChannelFuture != null) {
        mChannelFuture.channel()
            .closeFuture();
        mChannelFuture = null;
      }

      if (mWorkerGroup != null) {
        mWorkerGroup.shutdownGracefully();
        mWorkerGroup = null;
      }
    } catch (Exception e) {
      Log.d(TAG, "doClean: ", e);
    }
  }

  boolean isConnected() {

    return mChannelHandlerContext != null;
  }

  boolean isConnecting() {

    return mChannelFuture != null && !mChannelFuture.isDone();
  }

  /**
   * Does nothing when no active context is held. The buffer is sized to the message.
   */
  void sendData(byte[] msg) {

    if (mChannelHandlerContext != null) {
      ByteBuf buff = mChannelHandlerContext.alloc()
          .buffer(msg.length);
      buff.writeBytes(msg);
      mChannelHandlerContext.writeAndFlush(buff);
    }
  }

  private class ClientHandler extends ChannelInboundHandlerAdapter {

    @Override public void channelActive(ChannelHandlerContext ctx) throws Exception {

      CalveRelLog.debugLog(TAG, "connect has established");
      mChannelHandlerContext = ctx;

      if (mConnectListener != null) {
        mConnectListener.onConnectSuccess();
      }
    }

    @Override public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

      CalveRelLog.debugLog(TAG, "something arrived");

      ByteBuf result = (ByteBuf) msg;
      if (result.isReadable()) {
        byte[] data = new byte[result.readableBytes()];
        result.readBytes(data);
        if (mCallBack != null) {
          mCallBack.getMessage(data);
        }
      }

      // Released after its bytes are copied, because this handler is the last one in the pipeline.
      result.release();
    }

    @Override public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {

      Log.d(TAG, "exceptionCaught: ", cause);
    }

    @Override public void channelInactive(ChannelHandlerContext ctx) throws Exception {

      super.channelInactive(ctx);
      CalveRelLog.debugLog(TAG, "channelInactive");

      // An inactive event from a channel other than the current connect future's is ignored, so it
      // cannot tear down a newer connection.
      if (mChannelFuture != null && mChannelFuture.channel() != ctx.channel()) {
        return;
      }

      doClean();
      if (mConnectListener != null) {
        mConnectListener.onConnectLost();
      }
    }
  }
}
